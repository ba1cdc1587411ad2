// Stand-in for the network path to the sign-in service's host names: an HTTP CONNECT proxy on the loopback address that tunnels every connection to the stand-in's TLS listener, so a run reaches https://sso.posvendor.example with no port 443 and no name lookup.
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
* Use: {@code int port = Tunnel.start(StubServer.httpsPort())}, then the JVM's {@code https.proxyHost=127.0.0.1}
* and {@code https.proxyPort=port} (read by OkHttp's default proxy selector); {@code Tunnel.stop()}.
*/
public final class Tunnel {
  private static ServerSocket server;

  private Tunnel() {
  }

  /** Listens on a free loopback port; returns it. */
  public static synchronized int start(int targetPort) throws IOException {
    if (server != null) throw new IllegalStateException("tunnel already running on port " + server.getLocalPort());
    ServerSocket ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    server = ss;
    daemon(() -> {
      while (!ss.isClosed()) {
        try {
          Socket client = ss.accept();
          daemon(() -> serve(client, targetPort));
        } catch (IOException e) {
          return;
        }
      }
    });
    return ss.getLocalPort();
  }

  public static synchronized void stop() {
    try {
      if (server != null) server.close();
    } catch (IOException ignored) {
    }
    server = null;
  }

  private static void serve(Socket client, int targetPort) {
    try (client) {
      InputStream in = client.getInputStream();
      OutputStream out = client.getOutputStream();
      String request = readLine(in);
      while (!readLine(in).isEmpty()) {
        // headers of the CONNECT request
      }
      if (!request.startsWith("CONNECT ")) {
        out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        return;
      }
      try (Socket target = new Socket(InetAddress.getLoopbackAddress(), targetPort)) {
        out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        daemon(() -> {
          try {
            in.transferTo(target.getOutputStream());
            target.shutdownOutput();
          } catch (IOException ignored) {
          }
        });
        target.getInputStream().transferTo(out);
      }
    } catch (IOException ignored) {
    }
  }

  /** One header line, read byte by byte so that nothing after the header is taken from the stream. */
  private static String readLine(InputStream in) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
      if (b != '\r') sb.append((char) b);
    }
    return sb.toString();
  }

  private static void daemon(Runnable r) {
    Thread t = new Thread(r, "stub-tunnel");
    t.setDaemon(true);
    t.start();
  }
}
