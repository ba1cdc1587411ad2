package com.priratix.settings.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout; getRoot returns that same instance.
 */
public final class CommonsettingsFragmentSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public CommonsettingsFragmentSettingsBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
