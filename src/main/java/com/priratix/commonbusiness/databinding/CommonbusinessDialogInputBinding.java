package com.priratix.commonbusiness.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the input field; both are final and set once in the constructor.
 */
public final class CommonbusinessDialogInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etInput;

    public CommonbusinessDialogInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etInput) {
        this.rootView = rootView;
        this.etInput = etInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
