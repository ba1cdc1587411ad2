/*
 * list asks UsbManager for the attached devices and copies them into a new list on each call, so
 * each call reflects devices attached at that moment; with no USB service it returns an empty
 * list.
 */
package com.priratix.settings.printer;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;

/**
 * The USB devices attached to this host, kept once listed.
 */
public final class UsbDeviceList {
    public static ArrayList devices = null;

    public static ArrayList list(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        ArrayList list = new ArrayList();
        if (usbManager != null) {
            list.addAll(usbManager.getDeviceList().values());
        }
        return list;
    }
}
