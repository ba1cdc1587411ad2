/*
 * Keeps up to three channels, built from text specs, behind one lazily created shared instance.
 * configure must run before the get methods: it stores the context and the specs, closes channels
 * already present and builds new ones at once. The get methods rebuild a channel only while its
 * field is null, as after an unknown type. createChannel only constructs channels, and nothing
 * here calls connect.
 */
package connection.factory;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.priratix.commonlib.base.BaseApplication;

import io.channel.BluetoothChannel;
import io.channel.Channel;
import io.channel.SerialChannel;
import io.channel.SocketChannel;
import io.channel.UsbChannel;

public final class ConnectionFactory {
    public static ConnectionFactory instance;
    public Channel primaryChannel;
    public Channel secondaryChannel;
    public Channel tertiaryChannel;
    public String primarySpec;
    public String secondarySpec;
    public String tertiarySpec;
    public Context context;

    /**
     * The second null check inside the lock keeps a thread that waited from replacing an instance
     * another thread has just created.
     */
    public static ConnectionFactory getInstance() {
        if (instance == null)
            synchronized (ConnectionFactory.class) {
                if (instance == null) instance = new ConnectionFactory();
            }
        return instance;
    }

    // A spec has the form TYPE:/address, e.g. WIFI:/host:port, BT:/mac, USB:/deviceName, SERIAL:/path:baudrate
    public static Channel createChannel(Context context, String spec) {
        // The type is the text before the first ":/". A spec without that separator leaves a
        // single part, and parts[1] then throws ArrayIndexOutOfBoundsException.
        String[] parts = spec.split(":/");
        switch (parts[0]) {
            case "WIFI":
                // For "WIFI:/printer.local:9100", host is "printer.local" and port is 9100. A
                // non-numeric port throws NumberFormatException.
                String host = parts[1].split(":")[0];
                int port = Integer.parseInt(parts[1].split(":")[1]);
                return new SocketChannel(host, port);
            case "BT":
                return new BluetoothChannel(context, parts[1]);
            case "USB":
                UsbDevice device = null;
                String deviceName = parts[1];
                // The device name is matched case-insensitively. With no match, the UsbChannel
                // gets a null device and its connect returns false.
                for (UsbDevice d : ((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().values()) {
                    if (d.getDeviceName().equalsIgnoreCase(deviceName)) {
                        device = d;
                        break;
                    }
                }
                return new UsbChannel(context, device);
            case "SERIAL":
                String devicePath = parts[1].split(":")[0];
                int baudrate = Integer.parseInt(parts[1].split(":")[1]);
                return new SerialChannel(devicePath, baudrate, 0);
            default:
                // Unknown types give null, which the getters and configure store as is.
                return null;
        }
    }

    public final Channel getPrimaryChannel() {
        if (primaryChannel == null) primaryChannel = createChannel(context, primarySpec);
        return primaryChannel;
    }

    public final Channel getSecondaryChannel() {
        if (secondaryChannel == null) secondaryChannel = createChannel(context, secondarySpec);
        return secondaryChannel;
    }

    public final Channel getTertiaryChannel() {
        if (tertiaryChannel == null) tertiaryChannel = createChannel(context, tertiarySpec);
        return tertiaryChannel;
    }

    public final void configure(BaseApplication context, String primarySpec, String secondarySpec, String tertiarySpec) {
        this.context = context;
        // Old channels are closed before their fields are overwritten, so an open connection is
        // not left unreferenced.
        if (primaryChannel != null) primaryChannel.close();
        if (secondaryChannel != null) secondaryChannel.close();
        if (tertiaryChannel != null) tertiaryChannel.close();
        this.primarySpec = primarySpec;
        this.secondarySpec = secondarySpec;
        this.tertiarySpec = tertiarySpec;
        this.primaryChannel = createChannel(context, primarySpec);
        this.secondaryChannel = createChannel(context, secondarySpec);
        this.tertiaryChannel = createChannel(context, tertiarySpec);
    }
}
