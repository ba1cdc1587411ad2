/*
 * Wraps the ticket preview dialog layout, whose root is a NestedScrollView holding the ivPreview
 * ImageView. Both inflate methods end in bind, which casts the root and looks up the image by id.
 */
package com.priratix.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.priratix.commonbusiness.R;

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

    public static CommonbusinessDialogTicketPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so a given parent only shapes layout parameters. The optional
     * addView then attaches the view, and it requires a non-null parent.
     */
    public static CommonbusinessDialogTicketPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonbusiness_dialog_ticket_preview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonbusinessDialogTicketPreviewBinding bind(View root) {
        // The root must be a NestedScrollView rather than a ConstraintLayout as in the other
        // dialogs. A missing ivPreview leaves a null field.
        return new CommonbusinessDialogTicketPreviewBinding((NestedScrollView) root, (ImageView) root.findViewById(R.id.ivPreview));
    }
}
