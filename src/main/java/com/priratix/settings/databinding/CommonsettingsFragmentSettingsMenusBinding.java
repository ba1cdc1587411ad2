package com.priratix.settings.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * menuList is kept beside the root; getRoot returns rootLayout only, never the RecyclerView.
 */
public final class CommonsettingsFragmentSettingsMenusBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView menuList;

    public CommonsettingsFragmentSettingsMenusBinding(ConstraintLayout rootLayout, RecyclerView menuList) {
        this.rootLayout = rootLayout;
        this.menuList = menuList;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
