package com.priratix.settings.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no views; getRoot always returns null.
 */
public final class CommonsettingsItemSettingsSpinnerTextBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
