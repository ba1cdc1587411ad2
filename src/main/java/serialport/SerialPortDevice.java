package serialport;

import java.io.File;
import java.util.Vector;

/**
 * One serial driver from /proc/tty/drivers: its name and the /dev root its ports start with
 * (e.g. "serial", "/dev/ttyS").
 */
public class SerialPortDevice {
    public final String name;
    public final String deviceRoot;
    public Vector<File> files = null;

    public SerialPortDevice(String name, String deviceRoot) {
        this.name = name;
        this.deviceRoot = deviceRoot;
    }

    /**
     * The files in the root's folder whose path starts with the root, e.g. /dev/ttyS0, /dev/ttyS1.
     */
    public Vector<File> getFiles() {
        if (files == null) {
            files = new Vector<File>();
            File dev = new File(deviceRoot).getParentFile();
            File[] all = dev == null ? null : dev.listFiles();
            if (all != null) {
                for (File file : all) {
                    if (file.getAbsolutePath().startsWith(deviceRoot)) {
                        files.add(file);
                    }
                }
            }
        }
        return files;
    }
}
