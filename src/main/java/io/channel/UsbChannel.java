package io.channel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class UsbChannel extends Channel {
    public UsbDeviceConnection connection;
    public final Context context;
    public final UsbDevice device;
    public UsbEndpoint inEndpoint;
    public final UsbManager usbManager;
    public UsbInterface usbinterface;
    public UsbEndpoint outEndpoint;

    /**
     * The device may be null when createChannel found no match. In that case connect returns
     * false.
     */
    public UsbChannel(Context context, UsbDevice usbDevice) {
        this.context = context;
        this.device = usbDevice;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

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

    public final boolean write(Vector vector) {
        return writeBytes(vector, vector.size());
    }

    public final boolean connect() {
        if (this.device == null) {
            return false;
        }
        // Without permission, the system is asked and the method returns false. connect must be
        // called again once access is granted. From Android 12 the request needs a mutable
        // PendingIntent (the system adds the result), and from 14 an explicit intent for that.
        if (!this.usbManager.hasPermission(this.device)) {
            this.usbManager.requestPermission(this.device, PendingIntent.getBroadcast(this.context, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(this.context.getPackageName()), PendingIntent.FLAG_MUTABLE));
            return false;
        }
        UsbInterface usbInterface = null;
        if (this.device.getInterfaceCount() > 0) {
            // Only the first interface is used.
            usbInterface = this.device.getInterface(0);
        }
        if (usbInterface != null) {
            this.usbinterface = usbInterface;
            this.connection = null;
            this.connection = this.usbManager.openDevice(this.device);
            // Passing true to claimInterface detaches a kernel driver bound to the interface.
            if (this.connection != null && this.connection.claimInterface(usbInterface, true)) {
                // Pick the bulk endpoints: USB_DIR_OUT is host-to-device
                for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            this.outEndpoint = endpoint;
                        } else {
                            this.inEndpoint = endpoint;
                        }
                    }
                }
            }
        }
        // Both bulk endpoints are required. If there are several, the last one of each direction
        // wins.
        if (this.outEndpoint == null || this.inEndpoint == null) {
            return false;
        }
        return true;
    }

    // Sends the data in bulk transfers of 1024 bytes; succeeds only if every byte was transferred
    public final boolean writeBytes(Vector vector, int i) {
        // Call only after connect has returned true.
        try {
            Vector chunk = new Vector();
            int sent = 0;
            for (int index = 0; index < vector.size(); index++) {
                if (chunk.size() >= 1024) {
                    // bulkTransfer returns the bytes sent, or a negative value on failure or after
                    // the 1000 ms timeout. A negative result lowers the sum.
                    sent += this.connection.bulkTransfer(this.outEndpoint, toBytes(chunk), chunk.size(), 1000);
                    chunk.clear();
                }
                chunk.add((Byte) vector.get(index));
            }
            if (chunk.size() > 0) {
                sent += this.connection.bulkTransfer(this.outEndpoint, toBytes(chunk), chunk.size(), 1000);
            }
            // For example, 2500 bytes sent as 1024 + 1024 + 452 sum to 2500, giving true. Any
            // short or failed transfer gives false.
            if (sent == vector.size()) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns false if connect never opened a connection. The interface is released before the
     * connection is closed.
     */
    public final boolean close() {
        if (this.usbinterface == null || this.connection == null) {
            return false;
        }
        this.connection.releaseInterface(this.usbinterface);
        this.connection.close();
        this.connection = null;
        return true;
    }
}
