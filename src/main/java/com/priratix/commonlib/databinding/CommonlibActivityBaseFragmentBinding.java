package com.priratix.commonlib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootLayout, the ConstraintLayout, not the FrameLayout held in fragmentContainer.
 */
public final class CommonlibActivityBaseFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout fragmentContainer;

    public CommonlibActivityBaseFragmentBinding(ConstraintLayout rootLayout, FrameLayout fragmentContainer) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
