/*
 * View binding for the commonsettings_fragment_settings_menus layout: a ConstraintLayout root plus
 * the rvMenuLst RecyclerView found inside it. Both inflate overloads end in bind(), which looks up
 * the list by id and stores both views.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priratix.settings.R;

/**
 * rvMenuLst is kept beside the root; getRoot returns rootLayout only, never the RecyclerView.
 */
public final class CommonsettingsFragmentSettingsMenusBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvMenuLst;

    public CommonsettingsFragmentSettingsMenusBinding(ConstraintLayout rootLayout, RecyclerView rvMenuLst) {
        this.rootLayout = rootLayout;
        this.rvMenuLst = rvMenuLst;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static CommonsettingsFragmentSettingsMenusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonsettingsFragmentSettingsMenusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_fragment_settings_menus, parent, false);
        // A true attachToParent requires a non-null parent or addView throws; inflating detached
        // first still lets the parent's layout params apply.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsFragmentSettingsMenusBinding bind(View root) {
        // findViewById returns null when the layout has no rvMenuLst view, and bind stores that
        // null without checking.
        RecyclerView rvMenuLst = root.findViewById(R.id.rvMenuLst);
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new CommonsettingsFragmentSettingsMenusBinding((ConstraintLayout) root, rvMenuLst);
    }
}
