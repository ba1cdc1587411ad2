/*
 * View binding for the commonsettings_device_usb layout, with a CoordinatorLayout root; every
 * inflate path passes through bind(), which only wraps the root view.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.priratix.settings.R;

public final class CommonsettingsDeviceUsbBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;

    public CommonsettingsDeviceUsbBinding(CoordinatorLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static CommonsettingsDeviceUsbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonsettingsDeviceUsbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_device_usb, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it; inflate
        // itself never attaches, so this step does.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsDeviceUsbBinding bind(View root) {
        // A root of any other view type throws ClassCastException here.
        return new CommonsettingsDeviceUsbBinding((CoordinatorLayout) root);
    }
}
