/*
 * Binds meal_item_customer_list, whose root is a SwipeItemLayout also exposed as swipeLayout, with
 * a ConstraintLayout and five TextViews found beneath it. bind passes each lookup straight to the
 * private constructor. inflate creates the tree and delegates to bind.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.priratix.commonbusiness.widget.SwipeItemLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_item_customer_list. */
public final class MealItemCustomerListBinding implements ViewBinding {
    /**
     * Same object as swipeLayout after bind; getRoot returns it with its SwipeItemLayout type.
     */
    private final SwipeItemLayout rootView;

    public final SwipeItemLayout swipeLayout;

    public final ConstraintLayout clItemLayout;

    public final TextView tvCustomerName;

    public final TextView tvCustomerPhone;

    public final TextView tvCustomerEmail;

    public final TextView tvCustomerMoney;

    public final TextView tvRecharge;

    /**
     * Private, so instances come only from bind.
     */
    private MealItemCustomerListBinding(SwipeItemLayout rootView, SwipeItemLayout swipeLayout, ConstraintLayout clItemLayout, TextView tvCustomerName, TextView tvCustomerPhone, TextView tvCustomerEmail, TextView tvCustomerMoney, TextView tvRecharge) {
        this.rootView = rootView;
        this.swipeLayout = swipeLayout;
        this.clItemLayout = clItemLayout;
        this.tvCustomerName = tvCustomerName;
        this.tvCustomerPhone = tvCustomerPhone;
        this.tvCustomerEmail = tvCustomerEmail;
        this.tvCustomerMoney = tvCustomerMoney;
        this.tvRecharge = tvRecharge;
    }

    @Override
    public SwipeItemLayout getRoot() {
        return rootView;
    }

    public static MealItemCustomerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent for the explicit addView; the inflater itself
     * never attaches, so bind gets the layout root.
     */
    public static MealItemCustomerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_item_customer_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealItemCustomerListBinding bind(View rootView) {
        // The root is cast twice, once for rootView and once for swipeLayout, so no id swipeLayout
        // is searched. The other six lookups take their types from the constructor's parameters.
        // They raise ClassCastException on a view of another class and pass null for a missing id.
        return new MealItemCustomerListBinding((SwipeItemLayout) rootView,
                (SwipeItemLayout) rootView,
                rootView.findViewById(R.id.clItemLayout),
                rootView.findViewById(R.id.tvCustomerName),
                rootView.findViewById(R.id.tvCustomerPhone),
                rootView.findViewById(R.id.tvCustomerEmail),
                rootView.findViewById(R.id.tvCustomerMoney),
                rootView.findViewById(R.id.tvRecharge));
    }
}
