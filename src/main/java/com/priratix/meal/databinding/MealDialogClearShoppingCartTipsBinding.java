/*
 * Binds meal_dialog_clear_shopping_cart_tips, a layout whose root is itself a single TextView, so
 * the binding holds only that root and exposes no child fields.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.priratix.meal.R;

public final class MealDialogClearShoppingCartTipsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private MealDialogClearShoppingCartTipsBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MealDialogClearShoppingCartTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind receives the TextView root rather than parent; when
     * attachToParent is true the root is added to parent, which must then be non-null.
     */
    @NonNull
    public static MealDialogClearShoppingCartTipsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_clear_shopping_cart_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast fails with ClassCastException if the given view is not a TextView.
     */
    @NonNull
    public static MealDialogClearShoppingCartTipsBinding bind(@NonNull View rootView) {
        return new MealDialogClearShoppingCartTipsBinding((TextView) rootView);
    }
}
