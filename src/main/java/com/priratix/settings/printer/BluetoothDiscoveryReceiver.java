/*
 * Fills BTDevicesActivity's device list while a Bluetooth scan runs: each found device that is not
 * bonded adds one row and raises foundCount. When the scan finishes with foundCount still 0, one
 * "none found" row is added. BluetoothScanClickListener sets foundCount back to 0 before each
 * startDiscovery, so the count covers one scan.
 */
package com.priratix.settings.printer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priratix.settings.R;

/**
 * Adds the devices that a Bluetooth scan finds to BTDevicesActivity's list, below the "new
 * devices" header, as "name\nMAC" rows.
 */
public final class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    public final BTDevicesActivity activity;
    /**
     * Skipped bonded devices do not count, so a scan that finds only paired devices still ends
     * with the "none found" row.
     */
    public int foundCount = 0;

    public BluetoothDiscoveryReceiver(BTDevicesActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Bonded devices are already listed under the paired header.
            if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                foundCount++;
                activity.deviceListAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            if (foundCount == 0) {
                activity.deviceListAdapter.add(activity.getString(R.string.none_bluetooth_device_found));
            }
        }
    }
}
