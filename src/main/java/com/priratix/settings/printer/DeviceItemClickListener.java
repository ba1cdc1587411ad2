/*
 * Handles a tap on a row of either device picker and finishes the picker with RESULT_OK and the
 * chosen device in the result intent. Mode 0 serves BTDevicesActivity and parses the row text. Any
 * other mode serves UsbDevicesActivity and reads the device at the tapped position from its
 * adapter. Both branches copy request_code and request_type from the intent that started the
 * picker, defaulting to 0, so the caller can tell which request the result answers.
 */
package com.priratix.settings.printer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.priratix.commonlib.base.view.BaseActivity;
import com.priratix.settings.R;

public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 means Bluetooth and every other value means USB; the activity passed in must be of the
     * matching class for the casts in onItemClick.
     */
    public final int mode;
    public final BaseActivity activity;
    @SuppressLint("MissingPermission")
    @Override
    //Item的点击监听
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        switch (mode) {
            case 0:
                // Get the device MAC address, which is the last 17 chars in the View
                String info = ((TextView) view).getText().toString();
                BTDevicesActivity instance = (BTDevicesActivity) activity;
                String noDevices = instance.getResources().getText(R.string.none_paired).toString();
                String noBlueToothDevice = instance.getResources().getText(R.string.none_bluetooth_device_found).toString();
                // Make sure we have a device MAC address
                if (info.equals(noDevices)
                        || info.equals(noBlueToothDevice)
                        || info.equals(instance.getString(R.string.str_title_newdev))
                        || info.equals(instance.getString(R.string.str_title_pairedev))) {
                    // Nothing to do here
                } else {
                    // Example: "Printer\n00:11:22:33:44:55" gives the address "00:11:22:33:44:55";
                    // the rest, "Printer\n", loses its newline and becomes the name "Printer".
                    String address = info.substring(info.length() - 17);
                    String name = info.substring(0, info.length() - 17).replace("\n", "");
                    // Create the result Intent and include the MAC address
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    intent.putExtra("name", name);
                    intent.putExtra("request_code", instance.getIntent().getIntExtra("request_code", 0));
                    intent.putExtra("request_type", instance.getIntent().getIntExtra("request_type", 0));

                    // Set result and finish this Activity
                    instance.setResult(Activity.RESULT_OK, intent);
                    instance.finish();
                }
                break;
            default:
                UsbDevicesActivity inst = (UsbDevicesActivity) activity;
                // Position indexes the adapter's devices list directly; the USB list has no header
                // row, so row n is device n.
                UsbDevice usbDevice = (UsbDevice) inst.usbDeviceAdapter.devices.get(position);
                String deviceName = usbDevice.getDeviceName();//这里实际获取到的是路径
                Intent returnIntent = new Intent();
                returnIntent.putExtra("usb_name", deviceName);    // 返回设备名称
                returnIntent.putExtra("request_code", inst.getIntent().getIntExtra("request_code", 0));
                returnIntent.putExtra("request_type", inst.getIntent().getIntExtra("request_type", 0));
                inst.setResult(Activity.RESULT_OK, returnIntent);
                inst.finish();
                break;
        }
    }

    public DeviceItemClickListener(@NonNull BaseActivity context, int type) {
        super();
        this.mode = type;
        this.activity = context;
    }
}
