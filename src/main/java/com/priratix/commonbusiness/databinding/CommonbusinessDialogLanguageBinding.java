package com.priratix.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the language list; the fields are final, so the binding always points at the
 * views passed in.
 */
public final class CommonbusinessDialogLanguageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvLanguageList;

    public CommonbusinessDialogLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvLanguageList) {
        this.rootView = rootView;
        this.rvLanguageList = rvLanguageList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
