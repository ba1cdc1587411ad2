package serialport;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

/**
 * Finds the serial ports: the drivers of type "serial" listed in /proc/tty/drivers.
 */
public class SerialPortManager {
    public String driversPath = "/proc/tty/drivers";
    private Vector<SerialPortDevice> devices = null;

    /**
     * A line reads "name  /dev/root  major  minors  type"; the driver name may hold spaces, so it
     * is the first 21 characters, and the root is the first word after them.
     */
    public Vector<SerialPortDevice> getDevices() throws IOException {
        if (devices == null) {
            Vector<SerialPortDevice> found = new Vector<SerialPortDevice>();
            LineNumberReader reader = new LineNumberReader(new FileReader(new File(driversPath)));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() <= 21) continue;
                    String name = line.substring(0, 21).trim();
                    String[] words = line.substring(21).trim().split(" +");
                    if (words.length >= 4 && words[words.length - 1].equals("serial")) {
                        found.add(new SerialPortDevice(name, words[0]));
                    }
                }
            } finally {
                reader.close();
            }
            devices = found;
        }
        return devices;
    }
}
