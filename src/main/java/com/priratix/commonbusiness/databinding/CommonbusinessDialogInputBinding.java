/*
 * Wraps the input dialog layout, holding its ConstraintLayout root and the etInput EditText in
 * final fields. Each inflate path funnels into bind, so callers with an already inflated view can
 * call bind directly.
 */
package com.priratix.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priratix.commonbusiness.R;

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

    /**
     * With no parent, the view gets no parent-derived layout parameters and stays detached.
     */
    public static CommonbusinessDialogInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes layout parameters, because inflation never attaches. The view is then
     * added manually if attachToParent is true, which needs a non-null parent.
     */
    public static CommonbusinessDialogInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonbusiness_dialog_input, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonbusinessDialogInputBinding bind(View root) {
        // Casting fails with ClassCastException if the root is another type. If etInput is absent,
        // a null EditText is stored.
        return new CommonbusinessDialogInputBinding((ConstraintLayout) root, (EditText) root.findViewById(R.id.etInput));
    }
}
