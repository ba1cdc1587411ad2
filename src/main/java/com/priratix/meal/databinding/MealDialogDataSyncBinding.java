/*
 * Wraps the meal_dialog_data_sync layout, whose root is a FrameLayout; instances come from
 * inflate, which builds the tree, or from bind, which wraps a tree already built.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_dialog_data_sync. */
public final class MealDialogDataSyncBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout frameLayout;

    private MealDialogDataSyncBinding(FrameLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MealDialogDataSyncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null.
     */
    public static MealDialogDataSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_data_sync, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The single root view is passed twice, so frameLayout and getRoot are the same FrameLayout
     * and no child lookup happens.
     */
    public static MealDialogDataSyncBinding bind(View rootView) {
        return new MealDialogDataSyncBinding((FrameLayout) rootView,
                (FrameLayout) rootView);
    }
}
