// Stand-in for a network receipt/label printer, for local runs and tests: a TCP listener on 127.0.0.1 that keeps
// every byte it receives, in memory and appended to a file, so that a print can be read back.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

/**
 * In-process use: {@code PrinterStub p = PrinterStub.start(0, file)}, print to {@code WIFI:/127.0.0.1:p.port()},
 * then {@code p.awaitBytes(n, ms)} or {@code p.bytes()}; {@code p.stop()}. Run alone:
 * {@code java stubs/server/stubs/server/PrinterStub.java [port] [file]} (defaults 9100, printer-stub.bin).
 */
public final class PrinterStub {
  private final ServerSocket server;
  private final Path file;
  private final ByteArrayOutputStream received = new ByteArrayOutputStream();
  private final Thread acceptor;

  private PrinterStub(int port, Path file) throws IOException {
    this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    this.file = file;
    this.acceptor = new Thread(this::acceptLoop, "printer-stub");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  public static PrinterStub start(int port, Path file) throws IOException {
    return new PrinterStub(port, file);
  }

  public int port() {
    return server.getLocalPort();
  }

  public Path file() {
    return file;
  }

  public synchronized byte[] bytes() {
    return received.toByteArray();
  }

  public synchronized void clear() {
    received.reset();
  }

  /** Waits until at least count bytes have come in, or timeoutMs has passed; returns what came in. */
  public synchronized byte[] awaitBytes(int count, long timeoutMs) throws InterruptedException {
    long end = System.currentTimeMillis() + timeoutMs;
    while (received.size() < count && System.currentTimeMillis() < end) {
      wait(Math.max(1, end - System.currentTimeMillis()));
    }
    return received.toByteArray();
  }

  public void stop() throws IOException {
    server.close();
  }

  private void acceptLoop() {
    while (!server.isClosed()) {
      try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
          keep(buf, n);
        }
      } catch (SocketException closed) {
        // the listener was stopped
      } catch (IOException e) {
        System.err.println("printer stub: " + e);
      }
    }
  }

  private synchronized void keep(byte[] buf, int n) throws IOException {
    received.write(buf, 0, n);
    if (file != null) {
      Files.write(file, java.util.Arrays.copyOf(buf, n), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
    notifyAll();
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
    Path file = Path.of(args.length > 1 ? args[1] : "printer-stub.bin");
    PrinterStub stub = start(port, file);
    System.out.println("printer stub on 127.0.0.1:" + stub.port() + ", bytes to " + file.toAbsolutePath());
    Thread.currentThread().join();
  }
}
