/*
 * View binding for the commonsettings_item_settings_common row layout, whose root must be a
 * LinearLayout; both inflate overloads route through bind(), which just wraps the root.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.settings.R;

/**
 * Holds the row's root view.
 */
public final class CommonsettingsItemSettingsCommonBinding implements ViewBinding {
    public final LinearLayout rootView;

    public CommonsettingsItemSettingsCommonBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CommonsettingsItemSettingsCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonsettingsItemSettingsCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_item_settings_common, parent, false);
        // attachToParent true needs a non-null parent, or addView throws; the view is inflated
        // detached, so a parent is used only for layout params until this step.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsItemSettingsCommonBinding bind(View root) {
        // Throws ClassCastException when the root is not a LinearLayout.
        return new CommonsettingsItemSettingsCommonBinding((LinearLayout) root);
    }
}
