/*
 * View binding for the commonsettings_item_settings_spinner_text layout, a single TextView root;
 * the one-argument inflate passes no parent, and each path ends in bind(), which wraps the view.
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
public final class CommonsettingsItemSettingsSpinnerTextBinding implements ViewBinding {
    public final TextView rootView;

    public CommonsettingsItemSettingsSpinnerTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CommonsettingsItemSettingsSpinnerTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonsettingsItemSettingsSpinnerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_item_settings_spinner_text, parent, false);
        // Attaching needs a non-null parent because addView is called on it; the inflater runs
        // with attach false, so the parent only supplies layout params before this.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsItemSettingsSpinnerTextBinding bind(View root) {
        // Throws ClassCastException if the inflated or given root is not a TextView.
        return new CommonsettingsItemSettingsSpinnerTextBinding((TextView) root);
    }
}
