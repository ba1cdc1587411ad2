/*
 * Feeds a list of USB devices to a list view, one row per device. A row is inflated only when no
 * recycled view is passed in, and its UsbDeviceViewHolder is stored as the view's tag so later
 * binds skip the view lookups. Each row shows the device name and a detail line built from the
 * product id, vendor id, product name and manufacturer.
 */
package com.priratix.settings.printer;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priratix.settings.R;

import java.util.ArrayList;
import java.util.List;

public final class UsbDevicesAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Elements are cast to UsbDevice when read, so the list must hold only UsbDevice objects.
     */
    public List devices;

    public UsbDevicesAdapter(UsbDevicesActivity activity, Context context, ArrayList devices) {
        this.context = context;
        this.devices = devices;
    }


    public final int getCount() {
        return devices.size();
    }

    public final Object getItem(int position) {
        return (UsbDevice) devices.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        UsbDeviceViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and given a new
        // holder as its tag; otherwise the holder saved earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.commonsettings_item_device_info, null);
            holder = new UsbDeviceViewHolder();
            holder.nameText = (TextView)convertView.findViewById(R.id.tv);
            holder.detailText = (TextView)convertView.findViewById(R.id.tv2);
            convertView.setTag(holder);
        }
        else {
            holder = (UsbDeviceViewHolder)convertView.getTag();
        }

        UsbDevice usbDevice = (UsbDevice)this.devices.get(position);
        holder.nameText.setText(usbDevice.getDeviceName());

        // The detail line has the form "[productId/vendorId] productName  manufacturer"; product 8
        // and vendor 1155 give "[8/1155] " followed by the names, and a null name shows as the
        // text "null".
        StringBuilder stringBuilder = (new StringBuilder()).append("[" + usbDevice.getProductId() + "/" + usbDevice.getVendorId() + "] " + usbDevice.getProductName()).append("  ").append(usbDevice.getManufacturerName());
        holder.detailText.setText(stringBuilder.toString());


        return convertView;
    }
}
