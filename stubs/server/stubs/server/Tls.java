// Stand-in for the store server and sign-in service, for local runs and tests: makes its self-signed TLS key with the JDK's keytool.
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Generates (or reuses) {@code stub-keystore.p12} and {@code stub-truststore.p12} in a folder; password {@code changeit}. */
final class Tls {
  static final String PASSWORD = "changeit";

  record Stores(Path keyStore, Path trustStore, SSLContext context) {
  }

  private Tls() {
  }

  static Stores create(Path dir, Collection<String> hostNames) throws IOException {
    Files.createDirectories(dir);
    Path ks = dir.resolve("stub-keystore.p12"), ts = dir.resolve("stub-truststore.p12"), cer = dir.resolve("stub.cer");
    if (!Files.exists(ks) || !Files.exists(ts)) {
      Files.deleteIfExists(ks);
      Files.deleteIfExists(ts);
      StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
      for (String h : hostNames) if (h != null && !h.equals("localhost") && !h.equals("127.0.0.1")) san.append(",dns:").append(h);
      keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
          "-dname", "CN=localhost,O=Stand-in server", "-ext", san.toString(),
          "-keystore", ks.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
      keytool("-exportcert", "-alias", "stub", "-keystore", ks.toString(), "-storetype", "PKCS12",
          "-storepass", PASSWORD, "-rfc", "-file", cer.toString());
      keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cer.toString(), "-keystore", ts.toString(),
          "-storetype", "PKCS12", "-storepass", PASSWORD);
    }
    try (InputStream in = Files.newInputStream(ks)) {
      KeyStore store = KeyStore.getInstance("PKCS12");
      store.load(in, PASSWORD.toCharArray());
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(store, PASSWORD.toCharArray());
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(kmf.getKeyManagers(), null, null);
      return new Stores(ks, ts, ctx);
    } catch (Exception e) {
      throw new IOException("cannot load " + ks + ": " + e, e);
    }
  }

  private static void keytool(String... args) throws IOException {
    List<String> cmd = new ArrayList<>();
    Path tool = Path.of(System.getProperty("java.home"), "bin", "keytool");
    cmd.add(Files.isExecutable(tool) ? tool.toString() : "keytool");
    cmd.addAll(List.of(args));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    try {
      String out = new String(p.getInputStream().readAllBytes());
      if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("keytool failed: " + out);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IOException("interrupted while running keytool", e);
    }
  }
}
