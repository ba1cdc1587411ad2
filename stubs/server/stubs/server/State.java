// Stand-in for the store server and sign-in service, for local runs and tests: in-memory state, routing table, sign-in, catalogue and customer calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** All data lives here, seeded from seed.json; every call runs under this object's lock. */
public final class State {
  /** Bare JSON reply (no envelope). */
  record Bare(JsonElement json) {
  }

  /** An error reply: envelope code and message (HTTP status 200 unless said otherwise, as the app reads bodies only on 2xx). */
  static final class ApiError extends RuntimeException {
    final int code, http;

    ApiError(int code, String message) {
      this(code, message, 200);
    }

    ApiError(int code, String message, int http) {
      super(message);
      this.code = code;
      this.http = http;
    }
  }

  /** One request: method, path from "/api/" on, query, JSON body, headers. */
  static final class Req {
    final String method, path, ip;
    final Map<String, String> query;
    final JsonElement body;
    final Headers headers;

    Req(String method, String path, Map<String, String> query, JsonElement body, Headers headers, String ip) {
      this.method = method;
      this.path = path;
      this.query = query;
      this.body = body;
      this.headers = headers;
      this.ip = ip;
    }

    String q(String... keys) {
      for (String k : keys) {
        String v = query.get(k);
        if (v != null && !v.isEmpty()) return v;
      }
      return null;
    }

    long ql(String key) {
      String v = q(key);
      if (v == null) throw new ApiError(400, "missing parameter " + key);
      try {
        return Long.parseLong(v.trim());
      } catch (NumberFormatException e) {
        throw new ApiError(400, "parameter " + key + " is not a number: " + v);
      }
    }

    JsonObject b() {
      if (body == null || !body.isJsonObject()) throw new ApiError(400, "a JSON object body is expected");
      return body.getAsJsonObject();
    }

    long bl(String key) {
      JsonObject o = b();
      if (!o.has(key) || o.get(key).isJsonNull()) throw new ApiError(400, "missing field " + key);
      try {
        return o.get(key).getAsLong();
      } catch (RuntimeException e) {
        throw new ApiError(400, "field " + key + " is not a number");
      }
    }

    String header(String name) {
      String v = headers.getFirst(name);
      return v == null ? "" : v.trim();
    }
  }

  final String base;      // the store host handed out by the server list, e.g. http://127.0.0.1:8080/b
  final String root;      // scheme://host:port of base, for absolute file URLs
  final JsonObject seed;
  final List<JsonObject> users, staff, servers, areas, currencies, stores, categories, labels, products, warehouses,
      rooms, tables, groups, customers, adsense, banners, reductions, coupons, devices, versions;
  final List<JsonObject> orders = new ArrayList<>(), logs = new ArrayList<>(), walletLog = new ArrayList<>();
  final Map<String, Long> tokens = new LinkedHashMap<>();
  final Restaurant restaurant;
  private final SecureRandom random = new SecureRandom();

  State(JsonObject seed, String base) {
    this.seed = seed;
    this.base = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    URI u = URI.create(this.base);
    this.root = u.getScheme() + "://" + u.getRawAuthority();
    users = list("users");
    staff = list("staff");
    servers = list("servers");
    areas = list("areas");
    currencies = list("currencies");
    stores = list("stores");
    categories = list("categories");
    labels = list("labels");
    products = list("products");
    warehouses = list("warehouses");
    rooms = list("rooms");
    tables = list("tables");
    groups = list("customerGroups");
    customers = list("customers");
    adsense = list("adsense");
    banners = list("bannerResources");
    reductions = list("reductions");
    coupons = list("couponReleases");
    devices = list("posDevices");
    versions = list("appVersions");
    for (JsonObject t : tables) {
      putIfAbsent(t, "status", "Ready");
      for (String k : new String[]{"customerNumber", "customerId", "buyerId", "orderId"}) putIfAbsent(t, k, 0);
      putIfAbsent(t, "createDateTime", "");
    }
    restaurant = new Restaurant(this);
  }

  private List<JsonObject> list(String key) {
    List<JsonObject> out = new ArrayList<>();
    if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject().deepCopy());
    return out;
  }

  private static void putIfAbsent(JsonObject o, String k, Object v) {
    if (!o.has(k)) o.add(k, StubServer.GSON.toJsonTree(v));
  }

  // ----------------------------------------------------------------------------- routing

  synchronized Object handle(Req r) {
    String k = r.method + " " + r.path;
    switch (k) {
      // sign-in service
      case "POST /api/user/login/password": return login(r);
      case "GET /api/user/common/services": return new Bare(serverList());
      case "GET /api/user/common/areas": return page(areas, r, a -> matches(r, a, "name", "code", "key"));
      case "GET /api/user/my/stores": return myStores(r);
      case "GET /api/user/pos/id": return posId(r);
      case "POST /api/user/pos/log": return posLog(r);
      // version check (admin.posvendor.example, update.example, updates.example: all /b/api/version/new)
      case "GET /api/version/new": return version(r);
      // store host
      case "GET /api/my/profile": return profile(user(r));
      case "GET /api/my/store": return storeInfo(store(r, true), user(r));
      case "GET /api/store/users": return operators(r);
      case "GET /api/pos/settings/common": return settings(store(r, false));
      case "GET /api/pos/product/categories": return page(withImages(of(categories, store(r, false))), r, c -> matches(r, c, "name", "name2", "name3"));
      case "GET /api/pos/products": return productList(r);
      case "GET /api/pos/warehouses": return page(of(warehouses, store(r, false)), r, w -> matches(r, w, "name", "code", "city"));
      case "GET /api/store/reductions": return page(of(reductions, store(r, false)), r, x -> matches(r, x, "name"));
      case "GET /api/store/coupon/releases": return page(of(coupons, store(r, false)), r, x -> matches(r, x, "name"));
      case "GET /api/adsense": return banner(r);
      case "GET /api/pos/customers": return customerList(r);
      case "GET /api/pos/customer": return customerOut(customer(store(r, false), r.ql("id")));
      case "POST /api/pos/customer": return addCustomer(r);
      case "POST /api/store/customer/pay": return recharge(r);
      default: return restaurant.handle(k, r);
    }
  }

  // ----------------------------------------------------------------------------- sign-in service

  private Object login(Req r) {
    JsonObject b = r.b();
    String type = s(b, "type"), name = s(b, "username").trim(), area = s(b, "area").trim(), pwd = s(b, "password");
    if (name.isEmpty() || pwd.isEmpty()) throw new ApiError(1001, "user name and password are required");
    JsonObject user;
    if ("cellPhone".equals(type)) {
      if (area.isEmpty()) throw new ApiError(1001, "area code is required for a phone login");
      user = find(users, u -> s(u, "cellphoneArea").equals(area) && s(u, "cellphone").equals(name));
    } else if ("cellEmail".equals(type)) {
      user = find(users, u -> s(u, "email").equalsIgnoreCase(name));
    } else {
      throw new ApiError(1002, "unknown login type: " + type);
    }
    if (user == null || !s(user, "password").equals(pwd)) throw new ApiError(1003, "wrong user name or password");
    if (!"Active".equals(s(user, "status"))) throw new ApiError(1004, "account is " + s(user, "status"));
    String token = HexFormat.of().formatHex(bytes(24));
    tokens.put(token, l(user, "id"));
    user.addProperty("accessToken", token);
    user.addProperty("authKey", HexFormat.of().formatHex(bytes(16)));
    user.addProperty("loginTimes", String.valueOf(Long.parseLong(s(user, "loginTimes").isEmpty() ? "0" : s(user, "loginTimes")) + 1));
    user.addProperty("lastLoginTime", now());
    user.addProperty("lastLoginIp", r.ip);
    user.addProperty("device", r.header("User-Agent"));
    return profile(user);
  }

  private byte[] bytes(int n) {
    byte[] b = new byte[n];
    random.nextBytes(b);
    return b;
  }

  JsonObject profile(JsonObject user) {
    JsonObject o = new JsonObject();
    o.addProperty("id", l(user, "id"));
    for (String k : new String[]{"cellphoneArea", "cellphone", "email", "nickname", "role", "language", "status",
        "timezone", "avatarId", "loginTimes", "lastLoginIp", "imei", "mac", "device", "os", "lastLoginTime",
        "authKey", "accessToken"}) o.addProperty(k, s(user, k).isEmpty() && k.equals("loginTimes") ? "0" : s(user, k));
    o.addProperty("cellphoneVerified", !s(user, "cellphone").isEmpty());
    o.addProperty("emailVerified", !s(user, "email").isEmpty());
    o.addProperty("superman", b(user, "superman"));
    o.addProperty("oneAccessToken", s(user, "accessToken"));
    o.addProperty("oneUserId", l(user, "id"));
    o.addProperty("oneId", l(user, "id"));
    return o;
  }

  private JsonArray serverList() {
    JsonArray a = new JsonArray();
    for (JsonObject s : servers) {
      JsonObject o = new JsonObject();
      o.addProperty("code", s(s, "code"));
      o.addProperty("title", s(s, "title"));
      o.addProperty("server", base);
      a.add(o);
    }
    return a;
  }

  private Object myStores(Req r) {
    JsonObject user = user(r);
    List<JsonObject> mine = new ArrayList<>();
    for (JsonElement m : user.getAsJsonArray("stores")) {
      JsonObject st = find(stores, x -> l(x, "storeId") == l(m.getAsJsonObject(), "storeId"));
      if (st != null) mine.add(storeLite(st, s(m.getAsJsonObject(), "role")));
    }
    Comparator<JsonObject> by = "name".equals(r.q("orderBy")) ? Comparator.comparing(x -> s(x, "name"))
        : Comparator.comparingLong(x -> l(x.getAsJsonObject("costSettings"), "packageExpiresTime"));
    if ("desc".equalsIgnoreCase(r.q("order"))) by = by.reversed();
    mine.sort(by);
    return page(mine, r, x -> matches(r, x, "name", "address", "description"));
  }

  JsonObject storeLite(JsonObject st, String role) {
    JsonObject o = new JsonObject();
    o.addProperty("id", l(st, "id"));
    o.addProperty("server", s(st, "server"));
    o.addProperty("role", role);
    o.addProperty("storeId", l(st, "storeId"));
    for (String k : new String[]{"name", "timezone", "description", "address", "type", "memo", "gmt", "code"})
      o.add(k, st.has(k) ? st.get(k) : JsonNull.INSTANCE);
    o.addProperty("bossId", l(st, "bossId"));
    o.addProperty("isPackageExpires", expired(st));
    o.add("costSettings", st.get("costSettings"));
    o.add("image", image(st.get("image")));
    return o;
  }

  private JsonObject storeInfo(JsonObject st, JsonObject user) {
    JsonObject o = storeLite(st, roleIn(user, l(st, "storeId")));
    o.addProperty("warehouseId", l(st, "warehouseId"));
    o.add("costCurrency", currency(l(st, "costCurrencyId")));
    for (int i = 1; i <= 3; i++) o.add("currency" + i, currency(l(st, "currency" + i + "Id")));
    JsonObject priv = seed.getAsJsonObject("privileges").deepCopy();
    JsonObject over = seed.has("rolePrivileges") ? seed.getAsJsonObject("rolePrivileges").getAsJsonObject(roleIn(user, l(st, "storeId"))) : null;
    if (over != null) for (String k : over.keySet()) priv.add(k, over.get(k));
    o.add("privileges", priv);
    return o;
  }

  private Object posId(Req r) {
    JsonObject user = user(r);
    long storeId = r.ql("storeId");
    String mac = r.q("macAddress");
    if (mac == null) throw new ApiError(400, "macAddress is required");
    if (roleIn(user, storeId) == null) throw new ApiError(403, "no access to store " + storeId);
    JsonObject st = find(stores, x -> l(x, "storeId") == storeId);
    boolean confirm = !"false".equalsIgnoreCase(r.q("confirm"));
    JsonObject d = find(devices, x -> l(x, "storeId") == storeId && s(x, "macAddress").equalsIgnoreCase(mac));
    boolean fresh = false;
    if (d == null) {
      d = new JsonObject();
      d.addProperty("id", confirm ? nextId(devices) : 0);
      d.addProperty("storeId", storeId);
      d.addProperty("macAddress", mac);
      long used = devices.stream().filter(x -> l(x, "storeId") == storeId && b(x, "authorized")).count();
      boolean ok = used < l(st.getAsJsonObject("costSettings"), "authorizedNumber");
      d.addProperty("authorized", ok);
      d.addProperty("status", ok ? "Authorized" : "Unauthorized");
      d.addProperty("loginTimesExtend", ok ? 0 : l(st, "posTrialLogins"));
      d.addProperty("memo", ok ? "registered" : "no free licence: " + used + " of " + l(st.getAsJsonObject("costSettings"), "authorizedNumber") + " in use");
      d.add("memo1", JsonNull.INSTANCE);
      if (confirm) devices.add(d);
      fresh = true;
    }
    if (r.q("name") != null) d.addProperty("name", r.q("name"));
    if (r.q("version") != null) d.addProperty("version", r.q("version"));
    d.addProperty("lastSeen", now());
    if (!fresh && confirm && !b(d, "authorized") && l(d, "loginTimesExtend") > 0)
      d.addProperty("loginTimesExtend", l(d, "loginTimesExtend") - 1);
    JsonObject latest = find(versions, v -> "POS_MEAL".equals(s(v, "type")));
    JsonObject o = new JsonObject();
    o.addProperty("id", l(d, "id"));
    o.addProperty("storeId", storeId);
    o.addProperty("name", s(d, "name"));
    o.add("version", d.has("version") ? d.get("version") : JsonNull.INSTANCE);
    o.addProperty("authorized", b(d, "authorized"));
    long v = parseLong(s(d, "version"), 0);
    o.addProperty("forceUpdate", latest != null && v > 0 && v < l(latest, "minVersion"));
    o.addProperty("macAddress", s(d, "macAddress"));
    o.add("status", d.has("status") ? d.get("status") : JsonNull.INSTANCE);
    o.addProperty("loginTimesExtend", l(d, "loginTimesExtend"));
    o.addProperty("memo", s(d, "memo"));
    o.add("memo1", d.has("memo1") ? d.get("memo1") : JsonNull.INSTANCE);
    o.addProperty("versionName", latest == null ? "" : s(latest, "versionName"));
    o.addProperty("serverCode", r.q("server") != null ? r.q("server").toUpperCase(Locale.ROOT) : s(st, "server"));
    return o;
  }

  private Object posLog(Req r) {
    JsonObject user = user(r);
    long posId = r.bl("posId");
    String content = s(r.b(), "content");
    if (content.isEmpty()) throw new ApiError(400, "log content is empty");
    JsonObject d = find(devices, x -> l(x, "id") == posId);
    if (d == null || roleIn(user, l(d, "storeId")) == null) throw new ApiError(404, "unknown POS id " + posId);
    JsonObject log = new JsonObject();
    log.addProperty("id", logs.size() + 1);
    log.addProperty("posId", posId);
    log.addProperty("userId", l(user, "id"));
    log.addProperty("createTime", now());
    log.addProperty("size", content.getBytes(StandardCharsets.UTF_8).length);
    log.addProperty("content", content);
    logs.add(log);
    JsonObject o = log.deepCopy();
    o.remove("content");
    return o;
  }

  private Object version(Req r) {
    String os = r.q("os"), type = r.q("type");
    JsonObject v = find(versions, x -> s(x, "os").equalsIgnoreCase(os) && s(x, "type").equalsIgnoreCase(type));
    if (v == null) throw new ApiError(404, "no version published for os=" + os + " type=" + type);
    JsonObject o = new JsonObject();
    for (String k : new String[]{"os", "type", "versionName", "memo"}) o.addProperty(k, s(v, k));
    o.addProperty("version", l(v, "version"));
    o.addProperty("download", abs(s(v, "download")));
    return o;
  }
  // ----------------------------------------------------------------------------- store host: catalogue

  private Object operators(Req r) {
    JsonObject st = store(r, false);
    long sid = l(st, "storeId");
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject u : users) {
      String role = roleIn(u, sid);
      if (role == null) continue;
      JsonObject o = new JsonObject();
      o.addProperty("userId", l(u, "id"));
      o.addProperty("storeRole", role);
      o.addProperty("userRole", s(u, "role"));
      for (String k : new String[]{"cellphoneArea", "cellphone", "nickname", "email"}) o.addProperty(k, s(u, k));
      out.add(o);
    }
    for (JsonObject x : staff) if (l(x, "storeId") == sid) out.add(x);
    return page(out, r, x -> matches(r, x, "nickname", "cellphone", "email"));
  }

  private Object settings(JsonObject st) {
    JsonObject s = seed.getAsJsonObject("settings").deepCopy();
    JsonObject over = seed.has("storeSettings") ? seed.getAsJsonObject("storeSettings").getAsJsonObject(String.valueOf(l(st, "storeId"))) : null;
    if (over != null) for (String k : over.keySet()) s.add(k, over.get(k));
    s.add("BaseCurrency", currency(l(st, "currency1Id")));
    s.add("SecondCurrency", currency(l(st, "currency2Id")));
    s.add("ThirdCurrency", currency(l(st, "currency3Id")));
    JsonObject o = new JsonObject();
    o.addProperty("total", s.size());
    o.add("list", s);
    return o;
  }

  private Object productList(Req r) {
    JsonObject st = store(r, false);
    String since = r.q("lastSyncTime", "updateTime", "since");
    String cat = r.q("categoryId", "categoryId1");
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject p : of(products, st)) {
      if (cat != null && l(p, "categoryId1") != parseLong(cat, -1)) continue;
      if (since != null && s(p, "updateTime").compareTo(dateArg(since)) <= 0) continue;
      if (b(p, "deleted") && since == null) continue;
      out.add(product(p));
    }
    return page(out, r, p -> matches(r, p, "title1", "title2", "title3", "productNumber", "barcode1", "barcode2"));
  }

  JsonObject product(JsonObject p) {
    JsonObject o = p.deepCopy();
    o.remove("labelIds");
    JsonArray attrs = new JsonArray();
    if (p.has("labelIds")) for (JsonElement id : p.getAsJsonArray("labelIds")) {
      JsonObject lb = find(labels, x -> l(x, "id") == id.getAsLong());
      if (lb != null) attrs.add(lb);
    }
    o.add("attributes", attrs);
    o.add("costCurrency", currency(l(p, "costCurrencyId")));
    o.add("image", image(p.get("image")));
    return o;
  }

  private Object banner(Req r) {
    JsonObject st = store(r, false);
    String code = r.q("code");
    long sid = r.q("storeId") == null ? l(st, "storeId") : r.ql("storeId");
    if (sid != l(st, "storeId")) throw new ApiError(403, "storeId " + sid + " is not the store of this request");
    JsonObject ad = find(adsense, a -> s(a, "code").equals(code));
    if (ad == null) throw new ApiError(404, "no ad space with code " + code);
    String lang = r.header("X-Language");
    JsonArray res = new JsonArray();
    for (JsonObject b : banners) {
      if (l(b, "adsenseId") != l(ad, "id") || l(b, "storeId") != sid) continue;
      if (!s(b, "language").isEmpty() && !s(b, "language").equalsIgnoreCase(lang)) continue;
      JsonObject o = b.deepCopy();
      o.addProperty("resourceId", s(b.getAsJsonObject("resource"), "id"));
      JsonObject rs = o.getAsJsonObject("resource");
      rs.addProperty("url", abs(s(rs, "url")));
      rs.addProperty("thumbnail", abs(s(rs, "thumbnail")));
      res.add(o);
    }
    JsonObject o = new JsonObject();
    o.add("adsense", ad);
    o.add("resource", res);
    return o;
  }

  // ----------------------------------------------------------------------------- store host: customers

  private Object customerList(Req r) {
    JsonObject st = store(r, false);
    String group = r.q("groupId");
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject c : of(customers, st)) if (group == null || l(c, "groupId") == parseLong(group, -1)) out.add(customerOut(c));
    return page(out, r, c -> matches(r, c, "name", "phone", "email"));
  }

  JsonObject customer(JsonObject st, long id) {
    JsonObject c = find(customers, x -> l(x, "id") == id && l(x, "storeId") == l(st, "storeId"));
    if (c == null) throw new ApiError(404, "no customer " + id + " in this store");
    return c;
  }

  JsonObject customerOut(JsonObject c) {
    JsonObject o = c.deepCopy();
    o.addProperty("balance", round(d(c, "balance")));
    JsonObject g = find(groups, x -> l(x, "id") == l(c, "groupId"));
    o.add("group", g == null ? JsonNull.INSTANCE : g);
    return o;
  }

  private Object addCustomer(Req r) {
    JsonObject st = store(r, false);
    JsonObject b = r.b();
    String name = s(b, "name").trim(), phone = s(b, "phone").trim(), email = s(b, "email").trim();
    if (name.isEmpty()) throw new ApiError(2001, "customer name is required");
    if (phone.isEmpty() && email.isEmpty()) throw new ApiError(2002, "a phone number or e-mail is required");
    if (!phone.isEmpty() && find(of(customers, st), c -> s(c, "phone").equals(phone)) != null)
      throw new ApiError(2003, "phone number " + phone + " is already used by another customer");
    if (!email.isEmpty() && find(of(customers, st), c -> s(c, "email").equalsIgnoreCase(email)) != null)
      throw new ApiError(2004, "e-mail " + email + " is already used by another customer");
    JsonObject c = new JsonObject();
    c.addProperty("id", nextId(customers));
    c.addProperty("storeId", l(st, "storeId"));
    c.addProperty("name", name);
    c.addProperty("email", email);
    c.addProperty("phone", phone);
    c.addProperty("address", s(b, "address"));
    c.addProperty("gender", s(b, "gender").isEmpty() ? "Unknown" : s(b, "gender"));
    c.addProperty("balance", 0.0);
    c.addProperty("points", 0.0);
    c.addProperty("memo", s(b, "memo"));
    JsonObject g = find(of(groups, st), x -> true);
    c.addProperty("groupId", b.has("groupId") ? l(b, "groupId") : g == null ? 0 : l(g, "id"));
    customers.add(c);
    return customerOut(c);
  }

  private Object recharge(Req r) {
    JsonObject st = store(r, false);
    JsonObject b = r.b();
    long id = b.has("customerId") ? l(b, "customerId") : b.has("customer") && b.get("customer").isJsonObject() ? l(b.getAsJsonObject("customer"), "id") : 0;
    JsonObject c = customer(st, id);
    String type = s(b, "type").isEmpty() ? "Recharge" : s(b, "type");
    double amount = d(b, "amount");
    if (amount <= 0) throw new ApiError(2101, "amount must be above zero");
    long cur = b.has("currencyId") ? l(b, "currencyId") : l(st, "currency1Id");
    JsonObject money = find(currencies, x -> l(x, "id") == cur);
    if (money == null) throw new ApiError(2102, "unknown currency " + cur);
    double inBase = amount * d(money, "exchangeRate") / d(currency(l(st, "currency1Id")).getAsJsonObject(), "exchangeRate");
    double before = d(c, "balance");
    switch (type) {
      case "Recharge" -> c.addProperty("balance", round(before + inBase));
      default -> throw new ApiError(2104, "unknown wallet operation " + type);
    }
    JsonObject log = new JsonObject();
    log.addProperty("id", walletLog.size() + 1);
    log.addProperty("customerId", id);
    log.addProperty("type", type);
    log.addProperty("payType", s(b, "payType"));
    log.addProperty("currencyId", cur);
    log.addProperty("amount", amount);
    log.addProperty("balanceBefore", round(before));
    log.addProperty("balanceAfter", d(c, "balance"));
    log.addProperty("memo", s(b, "memo"));
    log.addProperty("createTime", now());
    walletLog.add(log);
    return customerOut(c);
  }

  // ----------------------------------------------------------------------------- auth and shared helpers

  JsonObject user(Req r) {
    String token = r.header("X-Auth-Token");
    Long id = token.isEmpty() ? null : tokens.get(token);
    if (id == null) throw new ApiError(401, token.isEmpty() ? "not signed in: X-Auth-Token is missing" : "the sign-in token is not valid, sign in again");
    return find(users, u -> l(u, "id") == id);
  }

  /** The store named by X-Store-Id, if the signed-in user works there; expired stores only when allowed. */
  JsonObject store(Req r, boolean allowExpired) {
    JsonObject user = user(r);
    long sid = parseLong(r.header("X-Store-Id"), 0);
    if (sid <= 0) throw new ApiError(403, "no store chosen: X-Store-Id is missing");
    if (roleIn(user, sid) == null) throw new ApiError(403, "no access to store " + sid);
    JsonObject st = find(stores, x -> l(x, "storeId") == sid);
    if (st == null) throw new ApiError(404, "no store " + sid);
    if (!allowExpired && expired(st)) throw new ApiError(4031, "the package of store " + s(st, "name") + " has expired");
    return st;
  }

  String roleIn(JsonObject user, long storeId) {
    for (JsonElement m : user.getAsJsonArray("stores"))
      if (l(m.getAsJsonObject(), "storeId") == storeId) return s(m.getAsJsonObject(), "role");
    return null;
  }

  static boolean expired(JsonObject st) {
    return l(st.getAsJsonObject("costSettings"), "packageExpiresTime") < System.currentTimeMillis();
  }

  JsonElement currency(long id) {
    JsonObject c = find(currencies, x -> l(x, "id") == id);
    return c == null ? JsonNull.INSTANCE : c.deepCopy();
  }

  JsonElement image(JsonElement img) {
    if (img == null || !img.isJsonObject()) return JsonNull.INSTANCE;
    JsonObject o = img.getAsJsonObject().deepCopy();
    o.addProperty("url", abs(s(o, "url")));
    o.addProperty("thumbnail", abs(s(o, "thumbnail")));
    return o;
  }

  private List<JsonObject> withImages(List<JsonObject> list) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject o : list) {
      JsonObject c = o.deepCopy();
      c.add("image", image(o.get("image")));
      out.add(c);
    }
    return out;
  }

  String abs(String url) {
    return url.startsWith("/") ? root + url : url;
  }

  static List<JsonObject> of(List<JsonObject> all, JsonObject store) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject o : all) if (l(o, "storeId") == l(store, "storeId")) out.add(o);
    return out;
  }

  static JsonObject find(List<JsonObject> list, Predicate<JsonObject> p) {
    for (JsonObject o : list) if (p.test(o)) return o;
    return null;
  }

  static long nextId(List<JsonObject> list) {
    long max = 0;
    for (JsonObject o : list) max = Math.max(max, l(o, "id"));
    return max + 1;
  }

  /** Search by "sw" (or "keyword") over the given fields, case-insensitive. */
  static boolean matches(Req r, JsonObject o, String... fields) {
    String sw = r.q("sw", "keyword");
    if (sw == null) return true;
    String needle = sw.trim().toLowerCase(Locale.ROOT);
    for (String f : fields) if (s(o, f).toLowerCase(Locale.ROOT).contains(needle)) return true;
    return false;
  }

  /** The app's page shape; page and limit from the query (no limit: everything on one page). */
  static JsonObject page(List<JsonObject> all, Req r, Predicate<JsonObject> filter) {
    List<JsonObject> hits = new ArrayList<>();
    for (JsonObject o : all) if (filter.test(o)) hits.add(o);
    int page = (int) Math.max(1, parseLong(r.q("page"), 1));
    int limit = (int) Math.max(1, parseLong(r.q("limit", "pageSize"), Math.max(hits.size(), 1)));
    int from = Math.min(hits.size(), (page - 1) * limit), to = Math.min(hits.size(), from + limit);
    JsonArray list = new JsonArray();
    for (JsonObject o : hits.subList(from, to)) list.add(o);
    JsonObject p = new JsonObject();
    p.addProperty("total", hits.size());
    p.addProperty("totalPage", (hits.size() + limit - 1) / limit);
    p.addProperty("page", page);
    p.addProperty("limit", limit);
    p.add("list", list);
    return p;
  }

  static String s(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static long l(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    if (e == null || e.isJsonNull()) return 0;
    try {
      return e.getAsLong();
    } catch (RuntimeException ex) {
      return (long) parseDouble(e.getAsString());
    }
  }

  static double d(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? 0 : parseDouble(e.getAsString());
  }

  static boolean b(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
  }

  static long parseLong(String v, long def) {
    try {
      return v == null || v.isBlank() ? def : Long.parseLong(v.trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  static double parseDouble(String v) {
    try {
      return Double.parseDouble(v.trim());
    } catch (RuntimeException e) {
      return 0;
    }
  }

  static double round(double v) {
    return Math.round(v * 100) / 100.0;
  }

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  /** A date argument as "yyyy-MM-dd HH:mm:ss": epoch milliseconds or seconds, or a date string as given. */
  static String dateArg(String v) {
    if (v.matches("\\d{9,}")) {
      long n = Long.parseLong(v);
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(n < 100_000_000_000L ? n * 1000 : n));
    }
    return v;
  }
}
