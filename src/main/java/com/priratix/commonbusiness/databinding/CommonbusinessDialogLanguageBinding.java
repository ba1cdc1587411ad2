/*
 * Wraps the language dialog layout, holding its ConstraintLayout root and the rvLanguageList
 * RecyclerView in final fields. The two inflate overloads build the view, and bind turns any
 * inflated root into this holder by casting it and finding the list by id.
 */
package com.priratix.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priratix.commonbusiness.R;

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

    public static CommonbusinessDialogLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, so the parent, when given, only supplies layout
     * parameters. The add step then runs only for attachToParent true, and a null parent there
     * throws NullPointerException.
     */
    public static CommonbusinessDialogLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonbusiness_dialog_language, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonbusinessDialogLanguageBinding bind(View root) {
        // The root must be a ConstraintLayout, or a ClassCastException is thrown. A root without
        // rvLanguageList leaves the field null.
        return new CommonbusinessDialogLanguageBinding((ConstraintLayout) root, (RecyclerView) root.findViewById(R.id.rvLanguageList));
    }
}
