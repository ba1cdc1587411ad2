package com.priratix.commonbusiness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a NestedScrollView, so a tall ivPreview scrolls inside it; both fields are final.
 */
public final class CommonbusinessDialogTicketPreviewBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView ivPreview;

    public CommonbusinessDialogTicketPreviewBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView ivPreview) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
