package com.priratix.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the area list views; both fields are final, set once, and annotated non-null.
 */
public final class CommonbusinessDialogAreaBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvAreaList;

    public CommonbusinessDialogAreaBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvAreaList) {
        this.rootView = rootView;
        this.rvAreaList = rvAreaList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
