package com.priratix.settings.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root CoordinatorLayout; getRoot returns that same instance.
 */
public final class CommonsettingsDeviceBtBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;

    public CommonsettingsDeviceBtBinding(CoordinatorLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
