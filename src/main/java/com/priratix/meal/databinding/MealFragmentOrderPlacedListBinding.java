/*
 * Binds the meal_fragment_order_placed_list layout: a LinearLayout llHeader, six header text views
 * and the RecyclerView rvOrderProductList. Callers either inflate it or pass an existing root to
 * bind. bind resolves all eight children by id, rejects the tree with a NullPointerException
 * naming the first id it cannot find, and casts the root to LinearLayout. The binding sets no
 * adapter or data on the RecyclerView; that is left to the caller.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.priratix.meal.R;

/**
 * Binding of layout meal_fragment_order_placed_list: its root and the views that callers read by id.
 */
public final class MealFragmentOrderPlacedListBinding implements ViewBinding {
    /**
     * Returned by getRoot; kept apart from llHeader, which is a separate child looked up by id.
     */
    private final LinearLayout rootView;

    public final LinearLayout llHeader;

    public final RecyclerView rvOrderProductList;

    public final TextView tvHeaderName;

    public final TextView tvHeaderOperate;

    public final TextView tvHeaderPrice;

    public final TextView tvHeaderQuantity;

    public final TextView tvHeaderSum;

    public final TextView tvHeaderTax;

    /**
     * Only bind calls this, after every lookup succeeded, so no field is null.
     */
    private MealFragmentOrderPlacedListBinding(LinearLayout rootView, LinearLayout llHeader, RecyclerView rvOrderProductList, TextView tvHeaderName, TextView tvHeaderOperate, TextView tvHeaderPrice, TextView tvHeaderQuantity, TextView tvHeaderSum, TextView tvHeaderTax) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.rvOrderProductList = rvOrderProductList;
        this.tvHeaderName = tvHeaderName;
        this.tvHeaderOperate = tvHeaderOperate;
        this.tvHeaderPrice = tvHeaderPrice;
        this.tvHeaderQuantity = tvHeaderQuantity;
        this.tvHeaderSum = tvHeaderSum;
        this.tvHeaderTax = tvHeaderTax;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): there is no parent to size the root against, and
     * nothing is attached.
     */
    public static MealFragmentOrderPlacedListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentOrderPlacedListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from the root's
        // layout attributes without adding it. The explicit addView then attaches it when asked,
        // and bind still receives the inflated root.
        View root = inflater.inflate(R.layout.meal_fragment_order_placed_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealFragmentOrderPlacedListBinding bind(View rootView) {
        // findViewById searches the whole subtree under rootView, so the header views are found
        // whether they sit directly under the root or inside llHeader.
        LinearLayout llHeader = rootView.findViewById(R.id.llHeader);
        if (llHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llHeader));
        }
        // A missing list fails here, after llHeader was found and before any header text view is
        // checked.
        RecyclerView rvOrderProductList = rootView.findViewById(R.id.rvOrderProductList);
        if (rvOrderProductList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvOrderProductList));
        }
        TextView tvHeaderName = rootView.findViewById(R.id.tvHeaderName);
        if (tvHeaderName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHeaderName));
        }
        TextView tvHeaderOperate = rootView.findViewById(R.id.tvHeaderOperate);
        if (tvHeaderOperate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHeaderOperate));
        }
        TextView tvHeaderPrice = rootView.findViewById(R.id.tvHeaderPrice);
        if (tvHeaderPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHeaderPrice));
        }
        TextView tvHeaderQuantity = rootView.findViewById(R.id.tvHeaderQuantity);
        if (tvHeaderQuantity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHeaderQuantity));
        }
        TextView tvHeaderSum = rootView.findViewById(R.id.tvHeaderSum);
        if (tvHeaderSum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHeaderSum));
        }
        TextView tvHeaderTax = rootView.findViewById(R.id.tvHeaderTax);
        if (tvHeaderTax == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHeaderTax));
        }
        // Argument order must match the private constructor's parameter order; six arguments share
        // the TextView type, so a swap would still compile.
        return new MealFragmentOrderPlacedListBinding((LinearLayout) rootView, llHeader, rvOrderProductList, tvHeaderName, tvHeaderOperate, tvHeaderPrice, tvHeaderQuantity, tvHeaderSum, tvHeaderTax);
    }
}
