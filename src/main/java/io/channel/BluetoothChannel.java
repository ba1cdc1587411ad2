/*
 * Sends Byte vectors to a Bluetooth device over an insecure RFCOMM socket for the serial port
 * profile. The constructor only records the address. connect resolves the address on the default
 * adapter, opens the socket and stores its streams in the inherited fields that writeBytes
 * requires; write and writeAll both go through writeBytes. close releases the streams and the
 * socket and sets them to null.
 */
package io.channel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public final class BluetoothChannel extends Channel {
    public BluetoothAdapter adapter;
    public String address;
    public BluetoothDevice device;
    public final Context context;
    public BluetoothSocket socket;
    // Serial Port Profile service UUID
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Only stores the address. No connection is made until connect.
     */
    public BluetoothChannel(Context context, String address) {
        this.adapter = null;
        this.address = null;
        this.context = context;
        this.address = address;
    }

    /**
     * Each element must be a Vector of Byte. Vectors go out in list order and the first failure
     * stops the loop: with three vectors and a failing second one, the third is never sent and
     * false is returned. An empty list also gives false.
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

    public final boolean write(Vector vector) {
        return writeBytes(vector, vector.size());
    }

    public final boolean connect() {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        if (this.adapter != null) {
            this.adapter.cancelDiscovery();
        }
        boolean hasConnect = false;
        if (this.adapter != null && this.adapter.isEnabled()) {
            try {
                // checkBluetoothAddress requires the uppercase form, such as "00:11:22:AA:BB:CC".
                // Lowercase hex fails this check, and connect returns false.
                if (BluetoothAdapter.checkBluetoothAddress(this.address)) {
                    this.device = this.adapter.getRemoteDevice(this.address);
                    if (this.context != null) {
                        // An earlier socket and its streams are closed, then the thread sleeps
                        // 1000 ms before a new socket is created.
                        close();
                        Thread.sleep(1000);
                    }
                    this.socket = this.device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                    this.socket = this.device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                    this.socket.connect();
                    this.input = this.socket.getInputStream();
                    this.output = this.socket.getOutputStream();
                    hasConnect = true;
                }
            } catch (Exception e) {
                // Any failure, including an interrupted sleep or a refused connect, closes what
                // was opened and leaves hasConnect false.
                e.printStackTrace();
                close();
            }
        }
        if (!hasConnect) {
            // After a failure the address is empty, so later connect calls fail the address check
            // until a new channel is built.
            this.address = "";
        }
        return hasConnect;
    }

    /**
     * i bytes are taken from the start of the converted vector. The socket and output must come
     * from a successful connect, and an empty vector returns false without writing.
     */
    public final boolean writeBytes(Vector vector, int i) {
        boolean write = false;
        if (this.socket == null || this.output == null || vector == null) {
            return false;
        }
        if (vector.size() > 0) {
            try {
                this.output.write(toBytes(vector), 0, i);
                this.output.flush();
                write = true;
            } catch (IOException e) {
            }
        }
        return write;
    }

    /**
     * Streams are closed first, then the socket. An IOException stops the sequence, leaves the
     * later fields set and returns false.
     */
    public final boolean close() {
        boolean closed = false;
        try {
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            closed = true;
            return closed;
        } catch (IOException e) {
            return closed;
        }
    }
}
