/*
 * Binds meal_fragment_order_list: a LinearLayout root with a TextView, a LoadFrameLayout, a
 * SwipeRefreshLayout and a RecyclerView. inflate builds the views and hands them to bind, which
 * casts each lookup explicitly and constructs the binding. Fields and constructor are public, so a
 * binding can also be made from existing views.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

public final class MealFragmentOrderListBinding implements ViewBinding {
    /**
     * Public so the root can be used as a LinearLayout, which getRoot() does not expose.
     */
    public final android.widget.LinearLayout rootView;

    public final android.widget.TextView tvSaleOrderNo;
    public final com.priratix.commonbusiness.widget.LoadFrameLayout loadLayout;
    /**
     * A child found by id, distinct from the LinearLayout root.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rvOrderList;

    /**
     * Public and without null checks; callers must pass views in this exact order.
     */
    public MealFragmentOrderListBinding(android.widget.LinearLayout rootView, android.widget.TextView tvSaleOrderNo, com.priratix.commonbusiness.widget.LoadFrameLayout loadLayout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvOrderList) {
        this.rootView = rootView;
        this.tvSaleOrderNo = tvSaleOrderNo;
        this.loadLayout = loadLayout;
        this.refreshLayout = refreshLayout;
        this.rvOrderList = rvOrderList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MealFragmentOrderListBinding inflate(LayoutInflater inflater) {
        // Leaves the root detached with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static MealFragmentOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_order_list, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentOrderListBinding bind(View root) {
        // Explicit casts throw ClassCastException on a view of the wrong type; a missing id stores
        // null unchecked.
        return new MealFragmentOrderListBinding((android.widget.LinearLayout) root,
                (android.widget.TextView) root.findViewById(R.id.tvSaleOrderNo),
                (com.priratix.commonbusiness.widget.LoadFrameLayout) root.findViewById(R.id.loadLayout),
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.refreshLayout),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvOrderList));
    }
}
