/*
 * View binding for the commonsettings_device_bt layout, whose root must be a CoordinatorLayout;
 * both inflate overloads end in bind(), which wraps that root.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.priratix.settings.R;

public final class CommonsettingsDeviceBtBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;

    public CommonsettingsDeviceBtBinding(CoordinatorLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static CommonsettingsDeviceBtBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonsettingsDeviceBtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_device_bt, parent, false);
        // attachToParent true needs a non-null parent or addView throws; inflating detached first
        // still lets the parent supply layout params.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsDeviceBtBinding bind(View root) {
        // Throws ClassCastException if the view is not a CoordinatorLayout.
        return new CommonsettingsDeviceBtBinding((CoordinatorLayout) root);
    }
}
