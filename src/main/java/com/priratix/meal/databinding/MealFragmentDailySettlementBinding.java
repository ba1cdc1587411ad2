/*
 * Binds meal_fragment_daily_settlement: a LinearLayout root with two RecyclerViews and a
 * LoadFrameLayout. inflate builds the views and passes them to bind, which casts each lookup
 * explicitly. Root, fields and constructor are all public, so code can also assemble a binding
 * from views it already holds.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

public final class MealFragmentDailySettlementBinding implements ViewBinding {
    /**
     * Public, unlike most bindings here, so callers can read the root as a LinearLayout without
     * going through getRoot().
     */
    public final android.widget.LinearLayout rootView;

    public final androidx.recyclerview.widget.RecyclerView rvOperatorList;
    public final com.priratix.commonbusiness.widget.LoadFrameLayout loadLayout;
    public final androidx.recyclerview.widget.RecyclerView rvDailySettlementList;

    /**
     * Public, so a binding can be made without inflating; no argument is checked for null.
     */
    public MealFragmentDailySettlementBinding(android.widget.LinearLayout rootView, androidx.recyclerview.widget.RecyclerView rvOperatorList, com.priratix.commonbusiness.widget.LoadFrameLayout loadLayout, androidx.recyclerview.widget.RecyclerView rvDailySettlementList) {
        this.rootView = rootView;
        this.rvOperatorList = rvOperatorList;
        this.loadLayout = loadLayout;
        this.rvDailySettlementList = rvDailySettlementList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MealFragmentDailySettlementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentDailySettlementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_daily_settlement, parent, false);
        // Needs a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentDailySettlementBinding bind(View root) {
        // Each explicit cast throws ClassCastException if the layout uses another view type for
        // that id. A missing id yields null, which is stored as is.
        return new MealFragmentDailySettlementBinding((android.widget.LinearLayout) root,
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvOperatorList),
                (com.priratix.commonbusiness.widget.LoadFrameLayout) root.findViewById(R.id.loadLayout),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvDailySettlementList));
    }
}
