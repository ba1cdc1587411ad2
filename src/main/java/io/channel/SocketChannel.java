/*
 * Sends Byte vectors to a TCP host and port. write and writeAll each resolve the host, connect
 * with a 2000 ms timeout, send through writeBytes and close again on every outcome; writeAll keeps
 * one socket for its whole list. Resolution and I/O errors come back as false rather than as
 * exceptions.
 */
package io.channel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Every write opens a fresh socket, sends the data and closes the socket again. connect does
 * nothing.
 */
public final class SocketChannel extends Channel {
    public final String host;
    public InetAddress inetAddress;
    public final int port;
    public Socket socket;

    public SocketChannel(String str, int i) {
        this.host = str;
        this.port = i;
    }

    public final boolean writeAll(List list) {
        boolean write = false;
        // A null or empty list returns false without opening a socket.
        if (list != null && list.size() != 0) {
            close();
            this.socket = new Socket();
            try {
                this.inetAddress = InetAddress.getByName(this.host);
                this.socket.connect(new InetSocketAddress(this.inetAddress, this.port), 2000);
                this.input = this.socket.getInputStream();
                this.output = this.socket.getOutputStream();
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        // The first vector that fails stops the loop, and later vectors are not
                        // sent.
                        write = writeBytes((Vector) it.next());
                        if (!write) {
                            break;
                        }
                        write = true;
                    } else {
                        break;
                    }
                }
            } catch (UnknownHostException e) {
            } catch (IOException e2) {
                // UnknownHostException extends IOException, so its clause must come first; it
                // leaves the result false without closing here, and the close call below then
                // releases the socket.
                if (this.socket != null) {
                    try {
                        this.socket.close();
                    } catch (IOException e3) {
                    }
                }
            }
            // Runs after success and after caught errors alike, so no socket stays open between
            // calls.
            close();
        }
        return write;
    }

    public final boolean write(Vector vector) {
        boolean write = false;
        // Clears any streams and socket left from an earlier call before the new socket replaces
        // them.
        close();
        this.socket = new Socket();
        try {
            this.inetAddress = InetAddress.getByName(this.host);
            this.socket.connect(new InetSocketAddress(this.inetAddress, this.port), 2000);
            this.input = this.socket.getInputStream();
            this.output = this.socket.getOutputStream();
            write = writeBytes(vector);
        } catch (UnknownHostException e) {
        } catch (IOException e2) {
            if (this.socket != null) {
                try {
                    this.socket.close();
                } catch (IOException e3) {
                }
            }
        }
        close();
        return write;
    }

    public final boolean connect() {
        // No network activity happens here, so an unreachable host shows up only as false from
        // write or writeAll.
        return true;
    }

    // Sends the data in chunks of 512 bytes
    public final boolean writeBytes(Vector vector) {
        // With 1300 bytes, the loop writes 512, 512 and 276, flushing after each slice. An empty
        // vector or a null socket or stream gives false, and any exception also ends as false.
        boolean z = false;
        try {
            if (this.socket != null && this.output != null) {
                if (vector.size() > 0) {
                    byte[] bytes = toBytes(vector);
                    for (int i = 0; i < bytes.length; i += 512) {
                        int min = Math.min(512, bytes.length - i);
                        this.output.write(bytes, i, min);
                        this.output.flush();
                    }
                    z = true;
                }
            }
        } catch (Exception e) {
        }
        return z;
    }

    public final boolean close() {
        // Output is closed before input and socket. An IOException skips the rest and returns
        // false.
        boolean z = false;
        try {
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            z = true;
        } catch (IOException e) {
        }
        return z;
    }
}
