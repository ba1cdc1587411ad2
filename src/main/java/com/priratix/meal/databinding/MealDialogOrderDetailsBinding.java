/*
 * Binds the meal_dialog_order_details layout: a FrameLayout root plus a FrameLayout found by the
 * id frameLayout. Both the fields and the constructor are public, so other code may also build an
 * instance from views it already holds.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

public final class MealDialogOrderDetailsBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout frameLayout;

    public MealDialogOrderDetailsBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MealDialogOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealDialogOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_order_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * findViewById checks rootView itself as well as its descendants, so the result depends on
     * where the id frameLayout sits; if the id is absent the field is null.
     */
    public static MealDialogOrderDetailsBinding bind(View root) {
        return new MealDialogOrderDetailsBinding((android.widget.FrameLayout) root,
                (android.widget.FrameLayout) root.findViewById(R.id.frameLayout));
    }
}
