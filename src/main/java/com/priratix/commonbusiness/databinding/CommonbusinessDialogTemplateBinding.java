package com.priratix.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root; no child views are exposed through this class.
 */
public final class CommonbusinessDialogTemplateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public CommonbusinessDialogTemplateBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
