/*
 * Binds meal_fragment_order_operate: a LinearLayout root with five TextViews found by id. inflate
 * builds the tree and passes it to bind, which casts each lookup and constructs the binding. Every
 * field and parameter is marked @NonNull, but bind performs no null check.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.priratix.meal.R;

public final class MealFragmentOrderOperateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOrderAction;

    @NonNull
    public final TextView tvOrderCancel;

    @NonNull
    public final TextView tvProductQuantity;

    @NonNull
    public final TextView tvProductTaxPrice;

    @NonNull
    public final TextView tvTotalPrice;

    private MealFragmentOrderOperateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderAction, @NonNull TextView tvOrderCancel, @NonNull TextView tvProductQuantity, @NonNull TextView tvProductTaxPrice, @NonNull TextView tvTotalPrice) {
        this.rootView = rootView;
        this.tvOrderAction = tvOrderAction;
        this.tvOrderCancel = tvOrderCancel;
        this.tvProductQuantity = tvProductQuantity;
        this.tvProductTaxPrice = tvProductTaxPrice;
        this.tvTotalPrice = tvTotalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MealFragmentOrderOperateBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies null parent and false, which is allowed since parent is not marked @NonNull and
        // is used only when attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MealFragmentOrderOperateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the layout root is returned; parent, if any, only provides
        // layout params.
        View root = inflater.inflate(R.layout.meal_fragment_order_operate, parent, false);
        if (attachToParent) {
            // Requires parent non-null; with attachToParent true and null parent, addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealFragmentOrderOperateBinding bind(@NonNull View rootView) {
        // Each id is cast to TextView, so another view type throws ClassCastException. A missing
        // id passes null despite the @NonNull constructor parameters.
        return new MealFragmentOrderOperateBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.tvOrderAction),
                (TextView) rootView.findViewById(R.id.tvOrderCancel),
                (TextView) rootView.findViewById(R.id.tvProductQuantity),
                (TextView) rootView.findViewById(R.id.tvProductTaxPrice),
                (TextView) rootView.findViewById(R.id.tvTotalPrice));
    }
}
