/*
 * Binds meal_fragment_customer_list: a LinearLayout root with a search EditText, a TextView, a
 * SwipeRefreshLayout, a LoadFrameLayout and a RecyclerView. inflate builds the tree and hands the
 * root to bind. bind fills the final fields straight from findViewById, so callers reach each view
 * through one object.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.priratix.commonbusiness.widget.LoadFrameLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_fragment_customer_list. */
public final class MealFragmentCustomerListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText cetSearch;

    public final TextView tvAddCustomer;

    /**
     * Unlike the choose-table list binding, this refreshLayout is a child found by id, not the
     * root itself.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final LoadFrameLayout loadLayout;

    public final RecyclerView rvCustomerList;

    private MealFragmentCustomerListBinding(LinearLayout rootView, EditText cetSearch, TextView tvAddCustomer, SwipeRefreshLayout refreshLayout, LoadFrameLayout loadLayout, RecyclerView rvCustomerList) {
        this.rootView = rootView;
        this.cetSearch = cetSearch;
        this.tvAddCustomer = tvAddCustomer;
        this.refreshLayout = refreshLayout;
        this.loadLayout = loadLayout;
        this.rvCustomerList = rvCustomerList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealFragmentCustomerListBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params are applied; the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    public static MealFragmentCustomerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_customer_list, parent, false);
        // A null parent with attachToParent true throws NullPointerException from addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentCustomerListBinding bind(View rootView) {
        // No null checks are made, so a missing id leaves its field null. Each findViewById result
        // is cast to the constructor parameter's type, throwing ClassCastException on a mismatch.
        return new MealFragmentCustomerListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.cetSearch),
                rootView.findViewById(R.id.tvAddCustomer),
                rootView.findViewById(R.id.refreshLayout),
                rootView.findViewById(R.id.loadLayout),
                rootView.findViewById(R.id.rvCustomerList));
    }
}
