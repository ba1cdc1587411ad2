// Stand-in for the store server and sign-in service, for local runs and tests: rooms, tables, carts, orders and order upload.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubs.server.State.ApiError;
import static stubs.server.State.Req;
import static stubs.server.State.b;
import static stubs.server.State.d;
import static stubs.server.State.find;
import static stubs.server.State.l;
import static stubs.server.State.now;
import static stubs.server.State.of;
import static stubs.server.State.page;
import static stubs.server.State.round;
import static stubs.server.State.s;

/**
* Table status runs Ready -> Taken (opened, or dishes in the cart) -> Ordered (cart saved) <-> Urged,
* -> Paid (paid) -> Ready (cleared). An order keeps its saved dishes in "lines" and the unsaved cart in "temp".
*/
final class Restaurant {
  private static final String[] PAY_KINDS = {"cash", "credit", "debit", "vip", "pix", "alipay", "wechat", "point"};
  private final State st8;
  private long nextLine = 1;

  Restaurant(State state) {
    this.st8 = state;
  }

  Object handle(String k, Req r) {
    switch (k) {
      case "GET /api/store/restaurant/rooms": return page(of(st8.rooms, store(r)), r, x -> State.matches(r, x, "name", "memo"));
      case "GET /api/store/restaurant/tables": return tableList(r);
      case "GET /api/store/restaurant/table": return tableOut(table(store(r), r.ql("id")));
      case "PUT /api/store/restaurant/table": return open(r);
      case "POST /api/store/restaurant/table/clear", "POST /api/pos/restaurant/clear-table": return clear(r);
      case "POST /api/store/restaurant/table/urge": return urge(r, true);
      case "POST /api/store/restaurant/table/unurge": return urge(r, false);
      case "POST /api/store/restaurant/table/trans": return trans(r);
      case "POST /api/pos/restaurant/details", "POST /api/store/restaurant/details", "POST /api/store/restaurant/table/details": return add(r);
      case "GET /api/store/restaurant/table/details": return page(linesOut(tableOrder(store(r), r.ql("tableId"), false), "lines"), r, x -> true);
      case "GET /api/store/restaurant/details", "GET /api/pos/restaurant/details": return page(linesOut(order(store(r), r.ql("orderId")), "lines"), r, x -> true);
      case "GET /api/pos/restaurant/table/temp/details": return cart(tableOrder(store(r), r.ql("tableId"), true));
      case "POST /api/store/restaurant/table/temp/save": return save(r);
      case "PUT /api/store/restaurant/table/temp/detail/number": return number(r);
      case "PUT /api/store/restaurant/table/detail": return modify(r);
      case "POST /api/store/restaurant/table/return/details": return giveBack(r);
      case "GET /api/store/restaurant/order": return detail(order(store(r), r.ql("id")));
      case "PUT /api/store/restaurant/order": return cook(r);
      case "PUT /api/store/restaurant/order/price", "POST /api/store/restaurant/order/price": return price(r);
      case "PUT /api/store/restaurant/order/customer", "POST /api/store/restaurant/order/customer": return customer(r);
      case "GET /api/store/restaurant/order/last-temp": return lastTemp(r);
      case "GET /api/store/restaurant/orders": return search(r);
      case "POST /api/pos/restaurant/orders": return upload(r);
      case "DELETE /api/store/restaurant/orders": return cancel(r);
      default: throw new ApiError(404, "the stand-in has no " + k, 404);
    }
  }

  private JsonObject store(Req r) {
    return st8.store(r, false);
  }

  // ----------------------------------------------------------------------------- tables

  private Object tableList(Req r) {
    JsonObject store = store(r);
    String room = r.q("roomId"), status = r.q("status");
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject t : of(st8.tables, store)) {
      if (room != null && l(t, "roomId") != State.parseLong(room, -1)) continue;
      if (status != null && !status.equalsIgnoreCase(s(t, "status"))) continue;
      out.add(tableOut(t));
    }
    return page(out, r, x -> State.matches(r, x, "name", "memo"));
  }

  JsonObject table(JsonObject store, long id) {
    JsonObject t = find(st8.tables, x -> l(x, "id") == id && l(x, "storeId") == l(store, "storeId"));
    if (t == null) throw new ApiError(3001, "no table " + id + " in this store");
    return t;
  }

  private JsonObject tableOut(JsonObject t) {
    JsonObject o = t.deepCopy();
    o.remove("storeId");
    JsonObject ord = l(t, "orderId") == 0 ? null : find(st8.orders, x -> l(x, "id") == l(t, "orderId"));
    if (ord == null) {
      o.add("order", JsonNull.INSTANCE);
    } else {
      JsonObject so = new JsonObject();
      so.addProperty("id", l(ord, "id"));
      so.addProperty("orderNo", s(ord, "orderNo"));
      so.addProperty("orderDateTime", s(ord, "orderDateTime"));
      so.add("currency", st8.currency(l(ord, "currencyId")));
      so.addProperty("totalPrice", totals(ord).get("totalPrice").getAsDouble());
      so.addProperty("currencyId", l(ord, "currencyId"));
      so.add("creator", saler(l(ord, "salerId")));
      o.add("order", so);
    }
    o.addProperty("tableStatus", switch (s(t, "status")) {
      case "Paid" -> 4;
      case "Urged" -> 3;
      case "Ordered" -> 2;
      case "Taken" -> 1;
      default -> 0;
    });
    return o;
  }

  private void status(JsonObject t, String status) {
    t.addProperty("status", status);
    if ("Ready".equals(status)) {
      t.addProperty("customerNumber", 0);
      t.addProperty("customerId", 0);
      t.addProperty("buyerId", 0);
      t.addProperty("orderId", 0);
      t.addProperty("createDateTime", "");
    }
  }

  private Object open(Req r) {
    JsonObject store = store(r);
    JsonObject t = table(store, r.bl("id"));
    int people = (int) r.bl("customerNumber");
    if (people <= 0) throw new ApiError(3002, "the number of guests must be at least 1");
    if (r.b().has("roomId") && l(r.b(), "roomId") != 0 && l(r.b(), "roomId") != l(t, "roomId"))
      throw new ApiError(3003, "table " + s(t, "name") + " is not in room " + l(r.b(), "roomId"));
    if ("Paid".equals(s(t, "status"))) throw new ApiError(3004, "table " + s(t, "name") + " is paid and must be cleared first");
    if ("Ready".equals(s(t, "status"))) {
      t.addProperty("status", "Taken");
      t.addProperty("createDateTime", now());
    }
    t.addProperty("customerNumber", people);
    JsonObject ord = l(t, "orderId") == 0 ? null : find(st8.orders, x -> l(x, "id") == l(t, "orderId"));
    if (ord != null) ord.addProperty("customerNumber", people);
    return tableOut(t);
  }

  private Object clear(Req r) {
    JsonObject t = table(store(r), r.bl("tableId"));
    JsonObject ord = l(t, "orderId") == 0 ? null : find(st8.orders, x -> l(x, "id") == l(t, "orderId"));
    if (ord != null) {
      ord.add("temp", new JsonArray());
      ord.addProperty("closed", true);
      if (ord.getAsJsonArray("lines").isEmpty() && !"Paid".equals(s(ord, "paidStatus"))) st8.orders.remove(ord);
    }
    status(t, "Ready");
    return tableOut(t);
  }

  private Object urge(Req r, boolean on) {
    JsonObject t = table(store(r), r.bl("tableId"));
    String now = s(t, "status");
    if (on && !now.equals("Ordered") && !now.equals("Urged"))
      throw new ApiError(3005, "table " + s(t, "name") + " has no dishes sent to the kitchen (status " + now + ")");
    if (!on && !now.equals("Urged")) throw new ApiError(3006, "table " + s(t, "name") + " is not urged (status " + now + ")");
    t.addProperty("status", on ? "Urged" : "Ordered");
    JsonObject ord = find(st8.orders, x -> l(x, "id") == l(t, "orderId"));
    if (ord != null) ord.addProperty("urgeTimes", l(ord, "urgeTimes") + (on ? 1 : 0));
    return tableOut(t);
  }

  private Object trans(Req r) {
    JsonObject store = store(r);
    JsonObject from = table(store, r.bl("tableId1")), to = table(store, r.bl("tableId2"));
    if (l(from, "id") == l(to, "id")) throw new ApiError(3007, "the two tables are the same");
    if ("Ready".equals(s(from, "status"))) throw new ApiError(3008, "table " + s(from, "name") + " is free, nothing to move");
    if (!"Ready".equals(s(to, "status"))) throw new ApiError(3009, "table " + s(to, "name") + " is taken");
    for (String k : new String[]{"status", "customerNumber", "customerId", "buyerId", "orderId", "createDateTime"}) to.add(k, from.get(k));
    JsonObject ord = find(st8.orders, x -> l(x, "id") == l(to, "orderId"));
    if (ord != null) ord.addProperty("tableId", l(to, "id"));
    status(from, "Ready");
    JsonObject o = new JsonObject();
    o.add("from", tableOut(from));
    o.add("to", tableOut(to));
    return o;
  }

  // ----------------------------------------------------------------------------- orders and carts

  JsonObject order(JsonObject store, long id) {
    JsonObject o = find(st8.orders, x -> l(x, "id") == id && l(x, "storeId") == l(store, "storeId"));
    if (o == null) throw new ApiError(3101, "no order " + id + " in this store");
    return o;
  }

  private JsonObject newOrder(JsonObject store, long tableId, long salerId) {
    String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
    long sameDay = st8.orders.stream().filter(x -> l(x, "storeId") == l(store, "storeId") && s(x, "orderNo").contains(date)).count();
    JsonObject o = new JsonObject();
    o.addProperty("id", Math.max(State.nextId(st8.orders), 5001));
    o.addProperty("storeId", l(store, "storeId"));
    o.addProperty("orderNo", "RO" + date + String.format("%04d", sameDay + 1));
    o.addProperty("posOrderNo", "");
    o.addProperty("tableId", tableId);
    o.addProperty("dayIndex", sameDay + 1);
    o.addProperty("orderDateTime", now());
    o.addProperty("orderDate", now().substring(0, 10));
    o.addProperty("source", tableId > 0 ? "DineIn" : "TakeAway");
    o.addProperty("salerId", salerId);
    o.addProperty("currencyId", l(store, "currency1Id"));
    o.addProperty("discount", 0.0);
    o.addProperty("serviceRate", setting(store, "SaleServiceRate"));
    o.addProperty("taxRate", setting(store, "DefaultTaxRate"));
    o.addProperty("paidStatus", "NotPaid");
    o.addProperty("cookInformed", false);
    o.add("payments", new JsonObject());
    o.add("lines", new JsonArray());
    o.add("temp", new JsonArray());
    st8.orders.add(o);
    return o;
  }

  /** The open order of a table; made on demand when asked to and the table is in use. */
  private JsonObject tableOrder(JsonObject store, long tableId, boolean make) {
    JsonObject t = table(store, tableId);
    JsonObject o = l(t, "orderId") == 0 ? null : find(st8.orders, x -> l(x, "id") == l(t, "orderId"));
    if (o != null) return o;
    if (!make || "Ready".equals(s(t, "status"))) throw new ApiError(3102, "table " + s(t, "name") + " has no open order");
    o = newOrder(store, tableId, 0);
    o.addProperty("customerNumber", l(t, "customerNumber"));
    t.addProperty("orderId", l(o, "id"));
    return o;
  }

  private Object add(Req r) {
    JsonObject store = store(r);
    JsonObject user = st8.user(r);
    JsonObject b = r.b();
    JsonArray details = b.has("details") && b.get("details").isJsonArray() ? b.getAsJsonArray("details") : new JsonArray();
    if (details.isEmpty()) throw new ApiError(3103, "no dishes to add");
    long tableId = l(b, "tableId"), orderId = l(b, "orderId");
    JsonObject o;
    if (orderId > 0) {
      o = order(store, orderId);
    } else if (tableId > 0) {
      JsonObject t = table(store, tableId);
      if ("Paid".equals(s(t, "status"))) throw new ApiError(3004, "table " + s(t, "name") + " is paid and must be cleared first");
      if ("Ready".equals(s(t, "status"))) {
        t.addProperty("status", "Taken");
        t.addProperty("createDateTime", now());
        t.addProperty("customerNumber", Math.max(1, l(t, "customerNumber")));
      }
      o = tableOrder(store, tableId, true);
    } else {
      o = newOrder(store, 0, l(user, "id"));
    }
    if ("Paid".equals(s(o, "paidStatus"))) throw new ApiError(3104, "order " + s(o, "orderNo") + " is already paid");
    if (l(o, "salerId") == 0) o.addProperty("salerId", l(user, "id"));
    if (l(b, "customerId") > 0) setCustomer(store, o, l(b, "customerId"));
    for (JsonElement e : details) o.getAsJsonArray("temp").add(line(store, e.getAsJsonObject()));
    JsonObject out = new JsonObject();
    out.add("currency", st8.currency(l(o, "currencyId")));
    out.add("customer", customerRef(o));
    for (String k : new String[]{"id", "orderDate", "orderDateTime", "orderNo", "receiverName", "receiverPhone", "shipperId",
        "shipperName", "shippingDate", "shippingAddress", "shippingMemo", "shippingNo", "shippingType", "shippingFee", "discount"})
      out.add(k, value(o, k));
    out.addProperty("detailsCount", o.getAsJsonArray("temp").size());
    return out;
  }

  private JsonObject line(JsonObject store, JsonObject d) {
    long pid = l(d, "productId");
    JsonObject p = find(of(st8.products, store), x -> l(x, "id") == pid && !b(x, "deleted"));
    if (p == null) throw new ApiError(3105, "no product " + pid + " in this store");
    if (!b(p, "saleable")) throw new ApiError(3106, s(p, "title1") + " is not for sale");
    long n = d.has("unitNumber") ? l(d, "unitNumber") : 1;
    if (n <= 0) throw new ApiError(3107, "quantity of " + s(p, "title1") + " must be at least 1");
    JsonArray attributes = d.has("attributeInfos") && d.get("attributeInfos").isJsonArray() ? d.getAsJsonArray("attributeInfos") : new JsonArray();
    // the app's basePrice holds the dish's price plus its options' prices (OrderOperateLocalDataSource)
    double base = b(p, "priceChangeable") && d(d, "basePrice") > 0 ? d(d, "basePrice") - tags(attributes) : d(p, "price1");
    JsonObject ln = new JsonObject();
    ln.addProperty("id", nextLine++);
    ln.addProperty("productId", pid);
    ln.addProperty("unitNumber", n);
    ln.addProperty("basePrice", base);
    ln.add("attributeInfos", attributes);
    ln.addProperty("discount", d(d, "discount"));
    ln.addProperty("memo", s(d, "memo"));
    ln.addProperty("warehouseId", l(d, "warehouseId") > 0 ? l(d, "warehouseId") : l(store, "warehouseId"));
    ln.addProperty("isGift", b(d, "isGift"));
    ln.addProperty("returnGoods", b(d, "returnGoods"));
    ln.addProperty("returnGoodsDetailId", 0);
    ln.addProperty("operatorDataTime", now());
    reprice(ln);
    return ln;
  }

  /** soPrice = (base + tag prices) less the line discount (percent off), 0 for gifts. */
  private static void reprice(JsonObject ln) {
    double tags = tags(ln.getAsJsonArray("attributeInfos"));
    double so = b(ln, "isGift") ? 0 : Math.max(0, (d(ln, "basePrice") + tags) * (100 - d(ln, "discount")) / 100);
    ln.addProperty("soPrice", round(so));
    ln.addProperty("tagPrice", tags);
  }

  private static double tags(JsonArray attributes) {
    double tags = 0;
    for (JsonElement a : attributes) tags += d(a.getAsJsonObject(), "price1");
    return tags;
  }

  private List<JsonObject> linesOut(JsonObject o, String which) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : o.getAsJsonArray(which)) {
      JsonObject ln = e.getAsJsonObject(), x = new JsonObject();
      x.addProperty("id", l(ln, "id"));
      x.addProperty("storeId", l(o, "storeId"));
      x.addProperty("orderId", l(o, "id"));
      x.addProperty("orderNo", s(o, "orderNo"));
      x.addProperty("orderDateTime", s(o, "orderDateTime"));
      x.addProperty("operatorDataTime", s(ln, "operatorDataTime"));
      x.addProperty("productId", l(ln, "productId"));
      x.addProperty("unitNumber", l(ln, "unitNumber"));
      x.addProperty("totalNumber", l(ln, "unitNumber") * (b(ln, "returnGoods") ? -1 : 1));
      x.add("attributeInfos", ln.get("attributeInfos"));
      JsonObject p = find(st8.products, q -> l(q, "id") == l(ln, "productId")), tp = new JsonObject();
      for (String k : new String[]{"id", "title1", "title2", "title3", "categoryId1", "productNumber", "barcode1", "barcode2", "price1"})
        tp.add(k, value(p, k));
      tp.add("image", st8.image(p == null ? null : p.get("image")));
      x.add("product", tp);
      x.addProperty("returnGoods", b(ln, "returnGoods"));
      x.addProperty("returnGoodsDetailId", l(ln, "returnGoodsDetailId"));
      x.addProperty("memo", s(ln, "memo"));
      x.addProperty("discount", d(ln, "discount"));
      x.addProperty("soPrice", d(ln, "soPrice"));
      out.add(x);
    }
    return out;
  }

  private JsonObject cart(JsonObject o) {
    JsonObject c = new JsonObject(), t = totals(o, "temp");
    c.addProperty("id", l(o, "id"));
    c.addProperty("orderNo", s(o, "orderNo"));
    c.add("customer", customerRef(o));
    c.addProperty("detailsCount", o.getAsJsonArray("temp").size());
    c.add("totalNumber", t.get("totalNumber"));
    c.add("totalPrice", t.get("totalPrice"));
    c.addProperty("totalProfitPrice", round(t.get("totalPrice").getAsDouble() - t.get("totalCostPrice").getAsDouble()));
    c.add("totalPayPrice", t.get("totalPayPrice"));
    c.addProperty("discount", d(o, "discount"));
    JsonObject out = new JsonObject();
    out.add("order", c);
    JsonArray list = new JsonArray();
    linesOut(o, "temp").forEach(list::add);
    out.add("list", list);
    return out;
  }

  private JsonObject orderFor(Req r, JsonObject store) {
    JsonObject b = r.b();
    if (l(b, "orderId") > 0) return order(store, l(b, "orderId"));
    if (l(b, "tableId") > 0) return tableOrder(store, l(b, "tableId"), false);
    throw new ApiError(400, "orderId or tableId is required");
  }

  private Object save(Req r) {
    JsonObject store = store(r);
    JsonObject o = orderFor(r, store), b = r.b();
    JsonArray temp = o.getAsJsonArray("temp");
    if (temp.isEmpty() && o.getAsJsonArray("lines").isEmpty()) throw new ApiError(3108, "the cart of order " + s(o, "orderNo") + " is empty");
    String cid = s(b, "customerId");
    if (State.parseLong(cid, 0) > 0) setCustomer(store, o, State.parseLong(cid, 0));
    for (String k : new String[]{"receiverName", "receiverPhone", "shippingAddress", "shippingMemo"})
      if (b.has(k) && !b.get(k).isJsonNull()) o.addProperty(k, s(b, k));
    if (b.has("shipperId") && !b.get("shipperId").isJsonNull()) o.addProperty("shipperId", State.parseLong(s(b, "shipperId"), 0));
    if (b.has("shippingFee") && !b.get("shippingFee").isJsonNull()) o.addProperty("shippingFee", State.parseDouble(s(b, "shippingFee")));
    for (JsonElement e : temp) o.getAsJsonArray("lines").add(e);
    o.add("temp", new JsonArray());
    o.addProperty("cookInformed", temp.isEmpty() && b(o, "cookInformed"));
    if (l(o, "tableId") > 0) {
      JsonObject t = table(store, l(o, "tableId"));
      if (!"Urged".equals(s(t, "status"))) t.addProperty("status", "Ordered");
    }
    return detail(o);
  }

  private Object number(Req r) {
    JsonObject store = store(r);
    JsonObject o = orderFor(r, store);
    long n = r.bl("unitNumber");
    JsonObject ln = lineIn(o, "temp", r.bl("detailId"));
    if (n <= 0) o.getAsJsonArray("temp").remove(ln);
    else ln.addProperty("unitNumber", n);
    return cart(o);
  }

  private Object modify(Req r) {
    JsonObject store = store(r);
    JsonObject o = orderFor(r, store), b = r.b();
    long id = r.bl("detailId");
    JsonObject ln = find(all(o, "temp"), x -> l(x, "id") == id);
    if (ln == null) ln = lineIn(o, "lines", id);
    if (b(ln, "returnGoods")) throw new ApiError(3109, "a returned dish cannot be changed");
    if (b.has("attributeInfos") && b.get("attributeInfos").isJsonArray()) ln.add("attributeInfos", b.get("attributeInfos"));
    if (b.has("memo") && !b.get("memo").isJsonNull()) ln.addProperty("memo", s(b, "memo"));
    ln.addProperty("operatorDataTime", now());
    reprice(ln);
    return detail(o);
  }

  private Object giveBack(Req r) {
    JsonObject store = store(r);
    JsonObject o = orderFor(r, store);
    JsonArray detailIds = ids(r.b(), "detailIds");
    if (detailIds.isEmpty()) throw new ApiError(3110, "no dishes chosen to return");
    for (JsonElement e : detailIds) {
      JsonObject ln = lineIn(o, "lines", e.getAsLong());
      if (b(ln, "returnGoods")) throw new ApiError(3111, "line " + l(ln, "id") + " is itself a return");
      if (find(all(o, "lines"), x -> l(x, "returnGoodsDetailId") == l(ln, "id")) != null)
        throw new ApiError(3112, "line " + l(ln, "id") + " was already returned");
      JsonObject ret = ln.deepCopy();
      ret.addProperty("id", nextLine++);
      ret.addProperty("returnGoods", true);
      ret.addProperty("returnGoodsDetailId", l(ln, "id"));
      ret.addProperty("memo", s(r.b(), "memo"));
      ret.addProperty("operatorDataTime", now());
      o.getAsJsonArray("lines").add(ret);
    }
    return detail(o);
  }

  private Object cook(Req r) {
    JsonObject o = order(store(r), r.bl("orderId"));
    if (r.b().has("cookInformed")) o.addProperty("cookInformed", b(r.b(), "cookInformed"));
    if (r.b().has("memo")) o.addProperty("memo", s(r.b(), "memo"));
    return detail(o);
  }

  private Object price(Req r) {
    JsonObject o = order(store(r), r.bl("orderId"));
    if ("Paid".equals(s(o, "paidStatus"))) throw new ApiError(3104, "order " + s(o, "orderNo") + " is already paid");
    double v = d(r.b(), "value");
    switch (s(r.b(), "type")) {
      case "discount" -> {
        if (v < 0 || v > 100) throw new ApiError(3113, "discount must be between 0 and 100 percent off");
        o.addProperty("discount", v);
        // the app puts the order's discount on each dish's price (CommonStoreRepository.updateOrderDiscount)
        for (String w : new String[]{"lines", "temp"}) for (JsonObject ln : all(o, w)) {
          ln.addProperty("discount", v);
          reprice(ln);
        }
      }
      default -> throw new ApiError(3115, "unknown price change type " + s(r.b(), "type"));
    }
    return detail(o);
  }

  private Object customer(Req r) {
    JsonObject store = store(r);
    JsonObject o = order(store, r.bl("orderId"));
    long cid = l(r.b(), "customerId");
    if (cid <= 0) {
      o.addProperty("customerId", 0);
    } else {
      setCustomer(store, o, cid);
    }
    return detail(o);
  }

  private void setCustomer(JsonObject store, JsonObject o, long cid) {
    st8.customer(store, cid);
    o.addProperty("customerId", cid);
    JsonObject t = l(o, "tableId") > 0 ? find(st8.tables, x -> l(x, "id") == l(o, "tableId")) : null;
    if (t != null && l(t, "orderId") == l(o, "id")) t.addProperty("customerId", cid);
  }

  private void chargeWallet(JsonObject store, JsonObject o, double vip) {
    if (vip <= 0) return;
    if (l(o, "customerId") == 0) throw new ApiError(3116, "a member-card payment needs a customer on the order");
    JsonObject c = st8.customer(store, l(o, "customerId"));
    if (d(c, "balance") + 1e-9 < vip) throw new ApiError(3117, "card balance " + round(d(c, "balance")) + " is below " + round(vip));
    c.addProperty("balance", round(d(c, "balance") - vip));
  }

  /** Paid when payments cover the amount due; the table shows Paid until it is cleared. */
  private void settle(JsonObject o) {
    JsonObject t = totals(o);
    double due = t.get("totalPayPrice").getAsDouble(), paid = t.get("paidPrice").getAsDouble();
    o.addProperty("paidStatus", paid + 0.005 >= due ? "Paid" : paid > 0 ? "Paying" : "NotPaid");
    if ("Paid".equals(s(o, "paidStatus"))) {
      o.addProperty("paidDateTime", now());
      JsonObject tb = l(o, "tableId") > 0 ? find(st8.tables, x -> l(x, "id") == l(o, "tableId")) : null;
      if (tb != null && l(tb, "orderId") == l(o, "id")) tb.addProperty("status", "Paid");
    }
  }

  private Object lastTemp(Req r) {
    JsonObject store = store(r), user = st8.user(r);
    JsonObject o = null;
    for (JsonObject x : st8.orders)
      if (l(x, "storeId") == l(store, "storeId") && l(x, "tableId") == 0 && !"Paid".equals(s(x, "paidStatus"))
          && !b(x, "closed") && l(x, "salerId") == l(user, "id") && s(x, "posOrderNo").isEmpty()) o = x;
    if (o == null) o = newOrder(store, 0, l(user, "id"));
    JsonObject out = new JsonObject(), ord = detail(o);
    out.add("currency", st8.currency(l(o, "currencyId")));
    out.add("order", ord);
    JsonArray list = new JsonArray();
    linesOut(o, "temp").forEach(list::add);
    out.add("list", list);
    return out;
  }

  // ----------------------------------------------------------------------------- order list, cancel, upload

  /** Cancels orders with no dishes sent and not paid; the others come back in "fails". */
  private Object cancel(Req r) {
    JsonObject store = store(r);
    JsonArray ids = r.b().has("ids") && r.b().get("ids").isJsonArray() ? r.b().getAsJsonArray("ids") : new JsonArray();
    JsonArray fails = new JsonArray();
    for (JsonElement e : ids) {
      long id = e.getAsLong();
      JsonObject o = find(st8.orders, x -> l(x, "id") == id && l(x, "storeId") == l(store, "storeId"));
      String error = o == null ? "no order " + id + " in this store"
          : "Paid".equals(s(o, "paidStatus")) ? "order " + s(o, "orderNo") + " is already paid"
          : !o.getAsJsonArray("lines").isEmpty() ? "order " + s(o, "orderNo") + " has dishes" : null;
      if (error != null) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("orderNo", o == null ? "" : s(o, "orderNo"));
        f.addProperty("error", error);
        fails.add(f);
        continue;
      }
      st8.orders.remove(o);
      JsonObject t = find(of(st8.tables, store), x -> l(x, "orderId") == id);
      if (t != null) status(t, "Ready");
    }
    JsonObject out = new JsonObject();
    out.add("fails", fails);
    return out;
  }

  private Object search(Req r) {
    JsonObject store = store(r);
    String sw = r.q("sw", "keyword");
    int type = (int) State.parseLong(r.q("type", "searchType"), -1);
    String start = r.q("start", "startTime", "startDate", "begin"), end = r.q("end", "endTime", "endDate");
    String paid = r.q("paidStatus"), table = r.q("tableId");
    List<JsonObject> hits = new ArrayList<>();
    for (JsonObject o : st8.orders) {
      if (l(o, "storeId") != l(store, "storeId")) continue;
      if (o.getAsJsonArray("lines").isEmpty() && !"Paid".equals(s(o, "paidStatus"))) continue;
      if (start != null && s(o, "orderDateTime").compareTo(State.dateArg(start)) < 0) continue;
      if (end != null && s(o, "orderDateTime").compareTo(endOf(State.dateArg(end))) > 0) continue;
      if (paid != null && !paid.equalsIgnoreCase(s(o, "paidStatus"))) continue;
      if (table != null && l(o, "tableId") != State.parseLong(table, -1)) continue;
      if (sw != null && !hit(o, sw.trim().toLowerCase(Locale.ROOT), type)) continue;
      hits.add(o);
    }
    hits.sort(Comparator.comparing((JsonObject o) -> s(o, "orderDateTime")).thenComparingLong(o -> l(o, "id")).reversed());
    JsonObject p = page(hits, r, x -> true);
    JsonArray list = new JsonArray();
    for (JsonElement e : p.getAsJsonArray("list")) list.add(listed(e.getAsJsonObject()));
    p.add("list", list);
    return p;
  }

  private static String endOf(String date) {
    return date.length() == 10 ? date + " 23:59:59" : date;
  }

  private boolean hit(JsonObject o, String sw, int type) {
    List<String> hay = new ArrayList<>();
    if (type < 0 || type == 0) hay.addAll(List.of(s(o, "orderNo"), s(o, "posOrderNo")));
    if (type < 0 || type == 1) hay.add(s(saler(l(o, "salerId")), "nickname"));
    if (type < 0 || type == 2) {
      JsonElement c = customerRef(o);
      if (c.isJsonObject()) hay.add(s(c.getAsJsonObject(), "name"));
      JsonObject full = find(st8.customers, x -> l(x, "id") == l(o, "customerId"));
      if (full != null) hay.add(s(full, "phone"));
    }
    if (type < 0 || type == 3) for (JsonObject ln : all(o, "lines")) {
      JsonObject p = find(st8.products, x -> l(x, "id") == l(ln, "productId"));
      hay.add(s(p, "productNumber"));
      hay.add(s(p, "title1"));
    }
    if (type < 0 || type == 4) hay.add(s(o, "memo"));
    for (String h : hay) if (h.toLowerCase(Locale.ROOT).contains(sw)) return true;
    return false;
  }

  private Object upload(Req r) {
    JsonObject store = store(r), user = st8.user(r);
    JsonArray orders = r.b().has("orders") && r.b().get("orders").isJsonArray() ? r.b().getAsJsonArray("orders") : new JsonArray();
    if (orders.isEmpty()) throw new ApiError(3201, "no orders to upload");
    boolean clearDetails = !r.b().has("clearDetails") || b(r.b(), "clearDetails");
    List<JsonObject> items = new ArrayList<>();
    for (JsonElement e : orders) {
      JsonObject u = e.getAsJsonObject(), item = new JsonObject(), err = new JsonObject();
      int code = 0;
      String msg = null;
      JsonObject o = null;
      String posNo = s(u, "posOrderNo");
      try {
        JsonObject dup = posNo.isEmpty() ? null : find(st8.orders, x -> l(x, "storeId") == l(store, "storeId") && s(x, "posOrderNo").equals(posNo));
        if (dup != null) {
          o = dup;
          code = 405;
          msg = "order " + posNo + " was uploaded before";
        } else {
          o = uploadOne(store, user, u, clearDetails);
        }
      } catch (ApiError ex) {
        code = ex.code;
        msg = ex.getMessage();
      }
      err.addProperty("code", code);
      err.addProperty("message", msg);
      item.add("error", err);
      if (o == null) {
        item.add("data", JsonNull.INSTANCE);
      } else {
        JsonObject data = new JsonObject();
        data.addProperty("posOrderNo", posNo);
        data.addProperty("orderNo", s(o, "orderNo"));
        data.addProperty("orderId", l(o, "id"));
        item.add("data", data);
      }
      items.add(item);
    }
    return page(items, r, x -> true);
  }

  private JsonObject uploadOne(JsonObject store, JsonObject user, JsonObject u, boolean clearDetails) {
    if (s(u, "posOrderNo").isEmpty()) throw new ApiError(3202, "posOrderNo is missing");
    JsonArray details = u.has("details") && u.get("details").isJsonArray() ? u.getAsJsonArray("details") : new JsonArray();
    if (details.isEmpty()) throw new ApiError(3203, "order " + s(u, "posOrderNo") + " has no dishes");
    List<JsonObject> lines = new ArrayList<>();
    for (JsonElement d : details) {
      JsonObject ln = line(store, d.getAsJsonObject());
      if (d(d.getAsJsonObject(), "soPrice") > 0 || b(d.getAsJsonObject(), "isGift")) ln.addProperty("soPrice", d(d.getAsJsonObject(), "soPrice"));
      lines.add(ln);
    }
    long customerId = l(u, "customerId") > 0 ? l(u, "customerId") : u.has("customer") && u.get("customer").isJsonObject() ? l(u.getAsJsonObject("customer"), "id") : 0;
    if (customerId > 0) st8.customer(store, customerId);
    long tableId = l(u, "tableId");
    JsonObject table = tableId > 0 ? table(store, tableId) : null;
    JsonObject o = l(u, "orderId") > 0 ? find(st8.orders, x -> l(x, "id") == l(u, "orderId") && l(x, "storeId") == l(store, "storeId")) : null;
    if (o != null && "Paid".equals(s(o, "paidStatus"))) throw new ApiError(3104, "order " + s(o, "orderNo") + " is already paid");
    boolean created = o == null;
    if (created) {
      o = newOrder(store, tableId, l(u, "salerId") > 0 ? l(u, "salerId") : l(user, "id"));
      o.addProperty("source", "POS");
      if (!s(u, "orderDateTime").isEmpty()) {
        o.addProperty("orderDateTime", s(u, "orderDateTime"));
        o.addProperty("orderDate", s(u, "orderDateTime").substring(0, Math.min(10, s(u, "orderDateTime").length())));
      }
    }
    try {
      return fill(store, table, o, u, lines, customerId, clearDetails);
    } catch (ApiError e) {
      if (created) st8.orders.remove(o);
      throw e;
    }
  }

  private JsonObject fill(JsonObject store, JsonObject table, JsonObject o, JsonObject u, List<JsonObject> lines, long customerId, boolean clearDetails) {
    if (clearDetails) o.add("lines", new JsonArray());
    o.add("temp", new JsonArray());
    for (JsonObject ln : lines) o.getAsJsonArray("lines").add(ln);
    o.addProperty("posOrderNo", s(u, "posOrderNo"));
    o.addProperty("batchId", s(u, "batchId"));
    o.addProperty("customerId", customerId);
    if (l(u, "currencyId") > 0) o.addProperty("currencyId", l(u, "currencyId"));
    for (String k : new String[]{"memo", "shipperName", "shippingDate", "shippingAddress", "shippingMemo", "shippingType",
        "shippingNo", "receiverName", "receiverPhone"}) o.addProperty(k, s(u, k));
    for (String k : new String[]{"serviceCharge", "serviceRate", "wipedChange", "shippingFee"}) o.addProperty(k, d(u, k));
    o.addProperty("serviceChargeFixed", true);
    JsonObject pay = new JsonObject();
    for (String k : PAY_KINDS) pay.addProperty(k, d(u, k + "Price"));
    pay.addProperty("change", d(u, "changePrice"));
    o.add("payments", pay);
    chargeWallet(store, o, d(pay, "vip"));
    if (d(pay, "point") > 0 && customerId > 0) {
      JsonObject c = st8.customer(store, customerId);
      double cash = setting(store, "CustomerPointCash");
      double points = cash > 0 ? d(pay, "point") / cash : 0;
      if (d(c, "points") + 1e-9 < points) throw new ApiError(3204, "customer has " + d(c, "points") + " points, " + points + " needed");
      c.addProperty("points", round(d(c, "points") - points));
    }
    if (b(u, "isPayment") || !u.has("isPayment")) {
      o.addProperty("paidStatus", d(u, "unpaidPrice") > 0 ? "Paying" : "Paid");
      o.addProperty("paidDateTime", now());
    }
    if (table != null) {
      boolean end = !u.has("end") || b(u, "end");
      if (end && !"NotPaid".equals(s(o, "paidStatus"))) {
        if (l(table, "orderId") == l(o, "id")) {
          if ("Paid".equals(s(o, "paidStatus"))) table.addProperty("status", "Paid"); else status(table, "Ready");
        }
      } else {
        if (l(table, "orderId") != 0 && l(table, "orderId") != l(o, "id") && !"Ready".equals(s(table, "status")))
          throw new ApiError(3205, "table " + s(table, "name") + " holds another order");
        table.addProperty("orderId", l(o, "id"));
        table.addProperty("status", "Ordered");
        if (s(table, "createDateTime").isEmpty()) table.addProperty("createDateTime", now());
      }
    }
    return o;
  }

  // ----------------------------------------------------------------------------- shapes and sums

  /** SyncOrderDetail. */
  JsonObject detail(JsonObject o) {
    JsonObject x = new JsonObject(), t = totals(o);
    x.addProperty("id", l(o, "id"));
    x.addProperty("customerNumber", l(o, "customerNumber"));
    x.add("customer", customerRef(o));
    for (String k : new String[]{"dayIndex", "orderDateTime", "orderDate", "source", "orderNo", "posOrderNo", "paidStatus",
        "receiverName", "receiverPhone", "shipperId", "shipperName", "shippingDate", "shippingAddress", "shippingMemo",
        "shippingNo", "shippingType", "shippingFee", "taxRate", "serviceRate", "discount", "memo", "tableId"})
      x.add(k, value(o, k));
    for (String k : t.keySet()) x.add(k, t.get(k));
    x.add("currency", st8.currency(l(o, "currencyId")));
    x.add("saler", saler(l(o, "salerId")));
    x.addProperty("cookInformed", b(o, "cookInformed"));
    return x;
  }

  /** OrderDetail of the order list: SyncOrderDetail plus payments and the table. */
  private JsonObject listed(JsonObject o) {
    JsonObject x = detail(o), pay = o.getAsJsonObject("payments");
    x.addProperty("wipedChange", d(o, "wipedChange"));
    x.addProperty("paidVipCard", d(pay, "vip"));
    JsonObject cur = st8.currency(l(o, "currencyId")).getAsJsonObject();
    JsonArray prices = new JsonArray();
    JsonObject infos = new JsonObject();
    String[][] names = {{"alipay", "paidAlipays"}, {"cash", "paidCashes"}, {"credit", "paidCredits"}, {"debit", "paidDebits"},
        {"pix", "paidPixs"}, {"vip", "paidVipCards"}, {"wechat", "paidWeChats"}};
    for (String[] n : names) {
      JsonArray a = new JsonArray();
      if (d(pay, n[0]) != 0) {
        JsonObject m = new JsonObject();
        m.addProperty("amount", d(pay, n[0]));
        m.addProperty("currencyId", l(cur, "id"));
        for (String k : new String[]{"name", "code", "exchangeRate", "decimals"}) m.add(k, cur.get(k));
        a.add(m);
        prices.add(m);
      }
      infos.add(n[1], a);
    }
    x.add("paidPrices", prices);
    x.add("payInfos", infos);
    JsonObject tb = find(st8.tables, y -> l(y, "id") == l(o, "tableId")), ti = new JsonObject();
    ti.addProperty("id", l(o, "tableId"));
    ti.addProperty("name", s(tb, "name"));
    ti.addProperty("memo", s(tb, "memo"));
    ti.addProperty("status", s(tb, "status"));
    x.add("table", ti);
    return x;
  }

  private JsonObject totals(JsonObject o) {
    return totals(o, "lines");
  }

  private JsonObject totals(JsonObject o, String which) {
    double number = 0, price = 0, cost = 0;
    for (JsonObject ln : all(o, which)) {
      long n = l(ln, "unitNumber") * (b(ln, "returnGoods") ? -1 : 1);
      number += n;
      price += d(ln, "soPrice") * n;
      JsonObject p = find(st8.products, x -> l(x, "id") == l(ln, "productId"));
      cost += d(p, "price6") > 0 && d(p, "price6") < d(p, "price1") ? d(p, "price6") * n : 0;
    }
    double tax = price * d(o, "taxRate") / 100;
    double service = b(o, "serviceChargeFixed") ? d(o, "serviceCharge") : (price + tax) * d(o, "serviceRate") / 100;
    double pay = price + tax + service + d(o, "shippingFee") - d(o, "wipedChange");
    JsonObject p = o.getAsJsonObject("payments");
    double paid = -d(p, "change");
    for (String k : PAY_KINDS) paid += d(p, k);
    paid += d(p, "voucher");
    JsonObject t = new JsonObject();
    t.addProperty("totalNumber", (long) number);
    // the app takes totalBasePrice for its order's totalPrice: the dishes after their discounts
    t.addProperty("totalBasePrice", round(price));
    t.addProperty("totalPrice", round(price));
    t.addProperty("totalTaxPrice", round(tax));
    t.addProperty("totalPriceAfterTax", round(price + tax));
    t.addProperty("serviceCharge", round(service));
    t.addProperty("totalPayPrice", round(pay));
    t.addProperty("paidPrice", round(paid));
    t.addProperty("totalCostPrice", round(cost));
    return t;
  }

  private JsonElement customerRef(JsonObject o) {
    JsonObject c = l(o, "customerId") == 0 ? null : find(st8.customers, x -> l(x, "id") == l(o, "customerId"));
    if (c == null) return JsonNull.INSTANCE;
    JsonObject x = new JsonObject();
    x.addProperty("id", l(c, "id"));
    x.addProperty("name", s(c, "name"));
    return x;
  }

  private JsonObject saler(long id) {
    JsonObject u = find(st8.users, x -> l(x, "id") == id);
    if (u == null) u = find(st8.staff, x -> l(x, "userId") == id);
    JsonObject x = new JsonObject();
    x.addProperty("id", id);
    for (String k : new String[]{"cellphoneArea", "cellphone", "nickname", "email"}) x.addProperty(k, s(u, k));
    return x;
  }

  private double setting(JsonObject store, String key) {
    JsonObject over = st8.seed.has("storeSettings") ? st8.seed.getAsJsonObject("storeSettings").getAsJsonObject(String.valueOf(l(store, "storeId"))) : null;
    return over != null && over.has(key) ? d(over, key) : d(st8.seed.getAsJsonObject("settings"), key);
  }

  private double toBase(JsonObject store, double amount, long currencyId) {
    JsonElement c = st8.currency(currencyId <= 0 ? l(store, "currency1Id") : currencyId);
    if (!c.isJsonObject()) throw new ApiError(2102, "unknown currency " + currencyId);
    return amount * d(c.getAsJsonObject(), "exchangeRate") / d(st8.currency(l(store, "currency1Id")).getAsJsonObject(), "exchangeRate");
  }

  private static List<JsonObject> all(JsonObject o, String which) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : o.getAsJsonArray(which)) out.add(e.getAsJsonObject());
    return out;
  }

  private static JsonObject lineIn(JsonObject o, String which, long id) {
    JsonObject ln = find(all(o, which), x -> l(x, "id") == id);
    if (ln == null) throw new ApiError(3118, "order " + s(o, "orderNo") + " has no " + ("temp".equals(which) ? "cart " : "") + "line " + id);
    return ln;
  }

  private static JsonArray ids(JsonObject b, String key) {
    JsonArray a = new JsonArray();
    if (b.has(key) && b.get(key).isJsonArray()) a.addAll(b.getAsJsonArray(key));
    else if (b.has(key) && !b.get(key).isJsonNull()) a.add(b.get(key));
    return a;
  }

  private static JsonElement value(JsonObject o, String k) {
    if (o != null && o.has(k)) return o.get(k);
    return switch (k) {
      case "shipperId", "shippingFee", "discount", "taxRate", "serviceRate", "dayIndex", "tableId", "id", "categoryId1", "price1" -> new com.google.gson.JsonPrimitive(0);
      default -> new com.google.gson.JsonPrimitive("");
    };
  }
}
