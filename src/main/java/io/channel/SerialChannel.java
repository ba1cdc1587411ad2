/*
 * Writes Byte vectors to a serial device file through SerialPortControl, opened with 8 data bits,
 * 1 stop bit and parity "N" from either constructor. connect opens the port only when the path
 * exists, and succeeds only when both streams are present. write, writeAll and close then work on
 * those streams.
 */
package io.channel;

import com.printer.serial.SerialPortControl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SerialChannel extends Channel {
    public final int baudRate;
    public int dataBits;
    public String parity;
    public final String path;
    public SerialPortControl serialPort;
    public int stopBits;

    public SerialChannel(String path, int baudRate) {
        this.dataBits = 8;
        this.stopBits = 1;
        this.parity = "N";
        this.path = path;
        this.baudRate = baudRate;
    }

    public SerialChannel(String path, int baudRate, int i2) {
        this.dataBits = 8;
        this.stopBits = 1;
        this.parity = "N";
        this.path = path;
        this.baudRate = baudRate;
    }

    /**
     * Unlike write, each vector goes out in one writeBytes call without chunking. The first
     * failure stops the loop, and an empty list gives false.
     */
    public final boolean writeAll(List list) {
        boolean write = false;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Vector vector = (Vector) it.next();
            write = writeBytes(vector, vector.size());
            if (!write) {
                break;
            }
        }
        return write;
    }

    // Sends the data in chunks of 1024 bytes
    public final boolean write(Vector vector) {
        try {
            Vector chunk = new Vector();
            for (int i = 0; i < vector.size(); i++) {
                // A full chunk is sent before the next byte is added, so 2500 bytes go out as
                // 1024, 1024 and 452.
                if (chunk.size() >= 1024) {
                    if (!writeBytes(chunk, chunk.size())) {
                        return false;
                    }
                    chunk.clear();
                }
                chunk.add((Byte) vector.get(i));
            }
            // An empty vector sends nothing and counts as success here, although writeBytes
            // returns false for it.
            if (chunk.size() <= 0) {
                return true;
            }
            if (!writeBytes(chunk, chunk.size())) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            // Exceptions other than IOException from writeBytes, such as a null stream before
            // connect, end here as false.
            return false;
        }
    }

    public final boolean connect() {
        try {
            File file = new File(this.path);
            if (file.exists()) {
                this.serialPort = new SerialPortControl(file, this.baudRate, this.dataBits, this.stopBits, this.parity);
                this.input = this.serialPort.input;
                this.output = this.serialPort.output;
                if (this.input != null && this.output != null) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // An IOException while opening the port is reported as false.
            return false;
        }
    }

    /**
     * Call only after connect has returned true. An empty vector returns false.
     */
    public final boolean writeBytes(Vector vector, int i) {
        // Only an IOException is caught. The first i bytes of the vector are written.
        boolean z = false;
        try {
            if (vector.size() > 0) {
                this.output.write(toBytes(vector), 0, i);
                this.output.flush();
                z = true;
            }
        } catch (IOException e) {
        }
        return z;
    }

    public final boolean close() {
        // An IOException at any step skips the remaining closes and returns false.
        boolean z = false;
        try {
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.serialPort != null) {
                this.serialPort.close();
                this.serialPort = null;
            }
            z = true;
        } catch (IOException e) {
        }
        return z;
    }
}
