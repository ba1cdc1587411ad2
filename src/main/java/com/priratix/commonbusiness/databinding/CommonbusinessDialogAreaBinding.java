/*
 * Wraps the area dialog layout, holding its ConstraintLayout root and the rvAreaList RecyclerView
 * in final fields. Both inflate methods end in bind, which casts the view and finds the list by
 * id.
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

    public static CommonbusinessDialogAreaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot false, so a non-null parent only supplies layout parameters, then adds
     * the view itself when asked. attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static CommonbusinessDialogAreaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonbusiness_dialog_area, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonbusinessDialogAreaBinding bind(View root) {
        // A root that is not a ConstraintLayout throws ClassCastException. A missing id makes
        // findViewById return null, which the cast passes on to the field.
        return new CommonbusinessDialogAreaBinding((ConstraintLayout) root, (RecyclerView) root.findViewById(R.id.rvAreaList));
    }
}
