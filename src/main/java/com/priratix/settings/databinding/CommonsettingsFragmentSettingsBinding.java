/*
 * View binding for the commonsettings_fragment_settings layout, with a ConstraintLayout root; the
 * one-argument inflate uses no parent, and every path finishes in bind(), which wraps the root.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priratix.settings.R;

public final class CommonsettingsFragmentSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public CommonsettingsFragmentSettingsBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static CommonsettingsFragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonsettingsFragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_fragment_settings, parent, false);
        // Attaching needs a non-null parent, since addView is called on it; the inflater always
        // runs detached, so attaching happens only here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsFragmentSettingsBinding bind(View root) {
        // A root that is not a ConstraintLayout throws ClassCastException.
        return new CommonsettingsFragmentSettingsBinding((ConstraintLayout) root);
    }
}
