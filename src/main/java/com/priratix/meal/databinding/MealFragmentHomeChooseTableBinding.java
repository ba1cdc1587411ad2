/*
 * Binds meal_fragment_home_choose_table, whose FrameLayout root is the only view kept, so the
 * binding exposes no children by id.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;

import com.priratix.meal.R;

/**
 * Binding of layout meal_fragment_home_choose_table: its root and the views that callers read by id.
 */
public final class MealFragmentHomeChooseTableBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Takes just the root because the binding records no child views.
     */
    private MealFragmentHomeChooseTableBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MealFragmentHomeChooseTableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentHomeChooseTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_home_choose_table, parent, false);
        // Adds the root by hand only when asked; a null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealFragmentHomeChooseTableBinding bind(View rootView) {
        // No lookups are done; the only check is the cast, which throws ClassCastException for a
        // non-FrameLayout root.
        return new MealFragmentHomeChooseTableBinding((FrameLayout) rootView);
    }
}
