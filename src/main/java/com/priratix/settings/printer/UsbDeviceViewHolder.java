/*
 * Holds one inflated row's name and detail text views so they can be reused.
 */
package com.priratix.settings.printer;

import android.widget.TextView;

public final class UsbDeviceViewHolder {
    public TextView nameText;
    public TextView detailText;
}
