// Stand-in for the store server and the sign-in (SSO) service, for local runs and tests: HTTP and HTTPS listeners, routing, the reply envelope.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
* One listener serves the SSO paths ({@code /api/user/...}) and the store paths ({@code /api/...});
* whatever comes before the first {@code /api/} in a path (for example the {@code /b} of a store
* host) is ignored. A second listener serves the same over TLS.
*
* <p>In-process use: {@code StubServer.start(0, 0, null)} ... {@code StubServer.stop()}.
* System properties read by {@link #start(int, int, String)}: {@code stub.seed} (seed file),
* {@code stub.advertise} (base URL put into the server list), {@code stub.tls.dir} (where the key
* and trust stores go), {@code stub.hosts} (extra host names for the certificate, comma separated).
*/
public final class StubServer {
  /** Host names the app's code names; the certificate covers them and {@link #hostsFileText()} maps them. */
  public static final List<String> APP_HOST_NAMES = List.of(
      "admin.posvendor.example", "downloads.posvendor.example", "sso.posvendor.example", "sso-test.posvendor.example",
      "sso-24k.posvendor.example",
      "update.example", "updates.example", "cn.server.example", "us.server.example",
      "api.example", "pos-assets.example");

  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  private static HttpServer http;
  private static HttpsServer https;
  private static ExecutorService pool;
  private static State state;
  private static Tls.Stores tls;

  private StubServer() {
  }

  /** Starts both listeners (port 0 = any free port; httpsPort &lt; 0 = no TLS listener). */
  public static synchronized State start(int httpPort, int httpsPort, String advertisedBase) throws IOException {
    String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
    return start(httpPort, httpsPort, advertisedBase, Path.of(seed));
  }

  /** Starts plain HTTP only, on a free port, advertising itself as {@code http://127.0.0.1:port/b}. */
  public static State start() throws IOException {
    return start(0, -1, null);
  }

  public static synchronized State start(int httpPort, int httpsPort, String advertisedBase, Path seedFile)
      throws IOException {
    if (http != null) throw new IllegalStateException("stand-in already running on port " + httpPort());
    JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
    pool = Executors.newFixedThreadPool(8, r -> {
      Thread t = new Thread(r, "stub-server");
      t.setDaemon(true);
      return t;
    });
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 64);
    http.createContext("/", StubServer::serve);
    http.setExecutor(pool);
    if (httpsPort >= 0) {
      Set<String> names = new LinkedHashSet<>(APP_HOST_NAMES);
      for (String h : System.getProperty("stub.hosts", "").split(",")) if (!h.isBlank()) names.add(h.trim());
      if (advertisedBase != null) names.add(java.net.URI.create(advertisedBase).getHost());
      String dir = System.getProperty("stub.tls.dir");
      tls = Tls.create(dir == null ? Files.createTempDirectory("stub-tls") : Path.of(dir), names);
      https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 64);
      https.setHttpsConfigurator(new HttpsConfigurator(tls.context()));
      https.createContext("/", StubServer::serve);
      https.setExecutor(pool);
    }
    String base = advertisedBase != null ? advertisedBase : System.getProperty("stub.advertise");
    if (base == null) {
      String path = seed.has("serverPath") ? seed.get("serverPath").getAsString() : "";
      base = "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }
    state = new State(seed, base);
    http.start();
    if (https != null) https.start();
    return state;
  }

  public static synchronized void stop() {
    if (http != null) http.stop(0);
    if (https != null) https.stop(0);
    if (pool != null) pool.shutdownNow();
    http = null;
    https = null;
    pool = null;
    state = null;
    tls = null;
  }

  public static synchronized boolean isRunning() {
    return http != null;
  }

  public static synchronized int httpPort() {
    return http == null ? -1 : http.getAddress().getPort();
  }

  public static synchronized int httpsPort() {
    return https == null ? -1 : https.getAddress().getPort();
  }

  /** The base URL the server list hands out (the app's store host). */
  public static synchronized String advertisedBase() {
    return state == null ? null : state.base;
  }

  /** PKCS12 trust store (password {@code changeit}) holding the self-signed certificate; null without TLS. */
  public static synchronized Path trustStore() {
    return tls == null ? null : tls.trustStore();
  }

  public static synchronized State state() {
    return state;
  }

  /** Lines for a file named by {@code -Djdk.net.hosts.file}: every app host name to 127.0.0.1. */
  public static String hostsFileText() {
    StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
    for (String h : APP_HOST_NAMES) sb.append("127.0.0.1 ").append(h).append('\n');
    for (String h : System.getProperty("stub.hosts", "").split(","))
      if (!h.isBlank()) sb.append("127.0.0.1 ").append(h.trim()).append('\n');
    return sb.toString();
  }

  public static void writeHostsFile(Path file) throws IOException {
    Files.writeString(file, hostsFileText(), StandardCharsets.UTF_8);
  }

  // ---------------------------------------------------------------------------------------

  private static void serve(HttpExchange ex) throws IOException {
    try (ex) {
      String raw = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
      int api = raw.indexOf("/api/");
      String path = URLDecoder.decode(api >= 0 ? raw.substring(api) : raw, StandardCharsets.UTF_8);
      if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
      Map<String, String> query = new LinkedHashMap<>();
      String q = ex.getRequestURI().getRawQuery();
      if (q != null) for (String part : q.split("&")) {
        if (part.isEmpty()) continue;
        int eq = part.indexOf('=');
        String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
        query.put(k, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
      }
      String text;
      try (InputStream in = ex.getRequestBody()) {
        text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
      }
      JsonElement body = JsonNull.INSTANCE;
      if (!text.isEmpty()) {
        try {
          body = JsonParser.parseString(text);
        } catch (RuntimeException e) {
          reply(ex, 200, envelope(400, "request body is not JSON", null));
          return;
        }
      }
      State st = state;
      if (st == null) {
        reply(ex, 503, envelope(503, "stand-in stopping", null));
        return;
      }
      State.Req req = new State.Req(ex.getRequestMethod().toUpperCase(), path, query, body,
          ex.getRequestHeaders(), ex.getRemoteAddress().getAddress().getHostAddress());
      if (!path.startsWith("/api/")) {
        reply(ex, 404, envelope(404, "no such path: " + path, null));
        return;
      }
      try {
        Object data = st.handle(req);
        if (data instanceof State.Bare bare) reply(ex, 200, GSON.toJson(bare.json()));
        else reply(ex, 200, envelope(0, null, data));
      } catch (State.ApiError e) {
        reply(ex, e.http, envelope(e.code, e.getMessage(), null));
      } catch (RuntimeException e) {
        reply(ex, 200, envelope(500, "stand-in failure: " + e, null));
      }
    }
  }

  static String envelope(int code, String message, Object data) {
    JsonObject err = new JsonObject();
    err.addProperty("code", code);
    err.addProperty("message", message);
    JsonObject env = new JsonObject();
    env.add("error", err);
    env.add("data", data == null ? JsonNull.INSTANCE
        : data instanceof JsonElement je ? je : GSON.toJsonTree(data));
    return GSON.toJson(env);
  }

  private static void reply(HttpExchange ex, int status, String json) throws IOException {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  /**
  * {@code java -cp gson.jar:classes stubs.server.StubServer [--http=8080] [--https=8443]
  * [--advertise=http://127.0.0.1:8080/b] [--seed=stubs/server/seed.json] [--hosts-file=FILE]};
  * {@code --https=-1} turns TLS off.
  */
  public static void main(String[] args) throws Exception {
    int httpPort = 8080, httpsPort = 8443;
    String advertise = null, seed = System.getProperty("stub.seed", "stubs/server/seed.json"), hostsFile = null;
    List<String> rest = new ArrayList<>();
    for (String a : args) {
      if (a.startsWith("--http=")) httpPort = Integer.parseInt(a.substring(7));
      else if (a.startsWith("--https=")) httpsPort = Integer.parseInt(a.substring(8));
      else if (a.startsWith("--advertise=")) advertise = a.substring(12);
      else if (a.startsWith("--seed=")) seed = a.substring(7);
      else if (a.startsWith("--hosts-file=")) hostsFile = a.substring(13);
      else rest.add(a);
    }
    if (!rest.isEmpty()) {
      System.err.println("unknown arguments: " + rest);
      System.exit(2);
    }
    start(httpPort, httpsPort, advertise, Path.of(seed));
    System.out.println("stand-in server: http://127.0.0.1:" + httpPort() + "/  (SSO paths /api/user/..., store paths /api/...)");
    if (httpsPort() > 0) {
      System.out.println("stand-in server: https://127.0.0.1:" + httpsPort() + "/  trust store " + trustStore() + " (password changeit)");
    }
    System.out.println("server list hands out: " + advertisedBase());
    if (hostsFile != null) {
      writeHostsFile(Path.of(hostsFile));
      System.out.println("hosts file for -Djdk.net.hosts.file: " + hostsFile);
    }
    Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
    Thread.currentThread().join();
  }
}
