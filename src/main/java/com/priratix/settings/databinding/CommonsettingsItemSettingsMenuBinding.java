/*
 * View binding for the commonsettings_item_settings_menu row, whose whole layout is a single
 * TextView root; inflate overloads delegate to bind(), which wraps it.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priratix.settings.R;

/**
 * Holds the row's root view.
 */
public final class CommonsettingsItemSettingsMenuBinding implements ViewBinding {
    public final TextView rootView;

    public CommonsettingsItemSettingsMenuBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CommonsettingsItemSettingsMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonsettingsItemSettingsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_item_settings_menu, parent, false);
        // A null parent with attachToParent true makes addView throw; inflation itself never
        // attaches, so this is the only attach step.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsItemSettingsMenuBinding bind(View root) {
        // Any root other than a TextView throws ClassCastException.
        return new CommonsettingsItemSettingsMenuBinding((TextView) root);
    }
}
