/*
 * Binds meal_dialog_timezone_tips, a layout consisting of one TextView that serves as the root;
 * the binding has no child fields, and getRoot returns that TextView typed as such.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_dialog_timezone_tips. */
public final class MealDialogTimezoneTipsBinding implements ViewBinding {
    private final TextView rootView;

    private MealDialogTimezoneTipsBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static MealDialogTimezoneTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is unattached so bind receives the TextView rather than parent; parent must be
     * non-null when attachToParent is true.
     */
    public static MealDialogTimezoneTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_timezone_tips, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Casts only; a root of another type throws ClassCastException.
     */
    public static MealDialogTimezoneTipsBinding bind(View rootView) {
        return new MealDialogTimezoneTipsBinding((TextView) rootView);
    }
}
