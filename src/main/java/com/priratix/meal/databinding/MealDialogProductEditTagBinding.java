/*
 * Binds meal_dialog_product_edit_tag, whose whole layout is a single RecyclerView. The binding
 * keeps that view twice, privately as the root and publicly as rvProductTagList, so setup such as
 * attaching an adapter can go through either reference.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.priratix.meal.R;

public final class MealDialogProductEditTagBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvProductTagList;

    private MealDialogProductEditTagBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvProductTagList) {
        this.rootView = rootView;
        this.rvProductTagList = rvProductTagList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MealDialogProductEditTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null.
     */
    @NonNull
    public static MealDialogProductEditTagBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_product_edit_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealDialogProductEditTagBinding bind(@NonNull View rootView) {
        // No child lookup is made: the given view is cast to RecyclerView for both arguments, so a
        // view of another type fails with ClassCastException before any field is set.
        return new MealDialogProductEditTagBinding((RecyclerView) rootView,
                (RecyclerView) rootView);
    }
}
