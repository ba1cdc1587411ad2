package listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.priratix.settings.R;
import com.priratix.settings.printer.BTDevicesActivity;

/**
 * Click listeners of the Bluetooth device screen, chosen by mode. Mode 2 is the scan button: it
 * stops a running scan, or starts one under a "new devices" header.
 */
public final class BluetoothScanClickListener implements View.OnClickListener {
    public final BTDevicesActivity activity;
    public final int mode;

    public BluetoothScanClickListener(BTDevicesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        if (mode == 2) {
            if (activity.bluetoothAdapter == null || activity.deviceListAdapter == null) return;
            if (activity.bluetoothAdapter.isDiscovering()) {
                activity.bluetoothAdapter.cancelDiscovery();
                return;
            }
            activity.deviceReceiver.foundCount = 0;
            activity.deviceListAdapter.add(activity.getString(R.string.str_title_newdev));
            activity.bluetoothAdapter.startDiscovery();
        }
    }
}
