/*
 * Binds meal_fragment_operator_list: a LinearLayout root with a search EditText, a
 * SwipeRefreshLayout, a LoadFrameLayout and a RecyclerView, each found by id. inflate builds the
 * views and delegates to bind. bind fills the final fields in constructor order without null
 * checks.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.priratix.commonbusiness.widget.LoadFrameLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_fragment_operator_list. */
public final class MealFragmentOperatorListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText cetSearch;

    /**
     * A child found by R.id.refreshLayout, separate from the LinearLayout root.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final LoadFrameLayout loadLayout;

    public final RecyclerView rvOperatorList;

    private MealFragmentOperatorListBinding(LinearLayout rootView, EditText cetSearch, SwipeRefreshLayout refreshLayout, LoadFrameLayout loadLayout, RecyclerView rvOperatorList) {
        this.rootView = rootView;
        this.cetSearch = cetSearch;
        this.refreshLayout = refreshLayout;
        this.loadLayout = loadLayout;
        this.rvOperatorList = rvOperatorList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealFragmentOperatorListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static MealFragmentOperatorListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_operator_list, parent, false);
        // Adding to parent needs it non-null; otherwise addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentOperatorListBinding bind(View rootView) {
        // Each lookup is cast to its parameter type, so a view of the wrong type throws
        // ClassCastException and a missing id leaves null.
        return new MealFragmentOperatorListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.cetSearch),
                rootView.findViewById(R.id.refreshLayout),
                rootView.findViewById(R.id.loadLayout),
                rootView.findViewById(R.id.rvOperatorList));
    }
}
