/*
 * Binds the meal_dialog_pay layout: bind takes a LinearLayout root and finds llEdge, ivSettings
 * and frameLayout beneath it, storing them in public final fields. inflate is the usual entry
 * point and ends in bind, while the public constructor lets callers wrap views they already hold.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

public final class MealDialogPayBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final android.widget.LinearLayout llEdge;
    /**
     * Declared and cast as TextView, so the view with this id in the layout must be a TextView or
     * a subclass, or bind throws ClassCastException.
     */
    public final android.widget.TextView ivSettings;
    public final android.widget.FrameLayout frameLayout;

    public MealDialogPayBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout llEdge, android.widget.TextView ivSettings, android.widget.FrameLayout frameLayout) {
        this.rootView = rootView;
        this.llEdge = llEdge;
        this.ivSettings = ivSettings;
        this.frameLayout = frameLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MealDialogPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static MealDialogPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_pay, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealDialogPayBinding bind(View root) {
        return new MealDialogPayBinding((android.widget.LinearLayout) root,
                (android.widget.LinearLayout) root.findViewById(R.id.llEdge),
                (android.widget.TextView) root.findViewById(R.id.ivSettings),
                (android.widget.FrameLayout) root.findViewById(R.id.frameLayout));
    }
}
