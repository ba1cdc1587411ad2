// Stand-in for the printer vendor SDK's serial port (a JNI library, not served): opens the device path as a
// file; the line settings (baud rate, data bits, stop bits, parity) are left to the device's current setup.
package com.printer.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SerialPortControl {
    public final InputStream input;
    public final OutputStream output;

    public SerialPortControl(File device, int baudRate, int dataBits, int stopBits, String parity) throws IOException {
        this.output = new FileOutputStream(device, true);
        this.input = new FileInputStream(device);
    }

    public void close() throws IOException {
        input.close();
        output.close();
    }
}
