/*
 * Lists USB devices for the user to pick. It takes them from the static UsbDeviceList.devices
 * cache and fills that cache through UsbDeviceList.list only when it is null or empty. The adapter
 * is pointed at that same list. DeviceItemClickListener in mode 1 reads the tapped position from
 * the adapter and returns the device name as the result.
 */
package com.priratix.settings.printer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priratix.commonlib.base.view.BaseActivity;
import com.priratix.settings.R;
import com.priratix.settings.databinding.CommonsettingsDeviceUsbBinding;

import java.util.ArrayList;

public class UsbDevicesActivity extends BaseActivity {
    public ListView usbDeviceList = null;//USB设备列表
    public UsbDevicesAdapter usbDeviceAdapter;//USB设备适配器
    /**
     * Any mode other than 0 selects the USB branch, which casts the activity to
     * UsbDevicesActivity.
     */
    public final DeviceItemClickListener itemClickListener = new DeviceItemClickListener(this, 1);

    @Override
    public final ViewBinding bindView() {
        View view = getLayoutInflater().inflate(R.layout.commonsettings_device_usb, null, false);
        // The list view is the only view this binding requires.
        int listId = R.id.lvUsbDevices;
        if (ViewBindings.findChildViewById(view, listId) == null) {
            String resourceName = view.getResources().getResourceName(listId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new CommonsettingsDeviceUsbBinding((CoordinatorLayout) view);
    }

    @Override
    public final boolean showTitleBar() {
        return true;
    }

    @Override
    public final String setTitleContent() {
        return getString(R.string.str_usb);
    }

    @Override
    public final void initView() {
        //设置USB设备列表
        usbDeviceList = findViewById(R.id.lvUsbDevices);
        usbDeviceAdapter = new UsbDevicesAdapter(this, this, new ArrayList<>());
        usbDeviceList.setAdapter(usbDeviceAdapter);
        usbDeviceList.setOnItemClickListener(itemClickListener);
        ArrayList cachedDevices = UsbDeviceList.devices;
        // A non-empty cache is reused as is, so the list is rebuilt only after the cache is null
        // or empty.
        if (cachedDevices == null || cachedDevices.size() <= 0) {
            UsbDeviceList.devices = UsbDeviceList.list(this);
        }
        // The adapter is given the cached list itself, so item positions match indexes in
        // UsbDeviceList.devices.
        usbDeviceAdapter.devices = UsbDeviceList.devices;
        usbDeviceAdapter.notifyDataSetChanged();
        TextView tvEmpty = new TextView(this);
        tvEmpty.setText(R.string.none_usb_device);
        usbDeviceList.setEmptyView(tvEmpty);
    }

    @Override
    public final void initListener() {

    }
}
