/*
 * Wraps the template dialog layout, keeping only its ConstraintLayout root. Inflation and binding
 * follow the same path as the other dialog bindings, but no child view is looked up.
 */
package com.priratix.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priratix.commonbusiness.R;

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

    public static CommonbusinessDialogTemplateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout parameters only. The view is attached afterwards when
     * attachToParent is true, which throws NullPointerException for a null parent.
     */
    public static CommonbusinessDialogTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonbusiness_dialog_template, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Only the cast can fail here: any ConstraintLayout is accepted, and any other view type
     * throws ClassCastException.
     */
    public static CommonbusinessDialogTemplateBinding bind(View root) {
        return new CommonbusinessDialogTemplateBinding((ConstraintLayout) root);
    }
}
