/*
 * Holds the views of meal_fragment_choose_table_list after inflation. The root is a
 * SwipeRefreshLayout, and it also serves as the refreshLayout field. bind checks five children by
 * id: two LoadFrameLayouts, two RecyclerViews and a TextView. It fails on the first one missing,
 * so a built binding has every field set. inflate is the usual entry point and always ends in
 * bind.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.priratix.commonbusiness.widget.LoadFrameLayout;

import com.priratix.meal.R;

/**
 * Binding of layout meal_fragment_choose_table_list: its root and the views that callers read by id.
 */
public final class MealFragmentChooseTableListBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;

    public final LoadFrameLayout loadLayout;

    public final LoadFrameLayout loadTableLayout;

    /**
     * Set in bind to the same object as the root rather than looked up by id, so refreshLayout and
     * getRoot() always return one view.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView rvRoomList;

    public final RecyclerView rvTableList;

    public final TextView tvTakeAway;

    private MealFragmentChooseTableListBinding(SwipeRefreshLayout rootView, LoadFrameLayout loadLayout, LoadFrameLayout loadTableLayout, SwipeRefreshLayout refreshLayout, RecyclerView rvRoomList, RecyclerView rvTableList, TextView tvTakeAway) {
        this.rootView = rootView;
        this.loadLayout = loadLayout;
        this.loadTableLayout = loadTableLayout;
        this.refreshLayout = refreshLayout;
        this.rvRoomList = rvRoomList;
        this.rvTableList = rvTableList;
        this.tvTakeAway = tvTakeAway;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has no layout params to apply, and the caller must add the
     * returned root to a container itself.
     */
    public static MealFragmentChooseTableListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentChooseTableListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot stays false, so the inflater
        // returns the layout root rather than parent.
        View root = inflater.inflate(R.layout.meal_fragment_choose_table_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealFragmentChooseTableListBinding bind(View rootView) {
        // Each required child is checked in turn, and the first missing id throws
        // NullPointerException naming that resource. Later ids are then never looked up.
        LoadFrameLayout loadLayout = rootView.findViewById(R.id.loadLayout);
        if (loadLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadLayout));
        }
        LoadFrameLayout loadTableLayout = rootView.findViewById(R.id.loadTableLayout);
        if (loadTableLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadTableLayout));
        }
        RecyclerView rvRoomList = rootView.findViewById(R.id.rvRoomList);
        if (rvRoomList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvRoomList));
        }
        RecyclerView rvTableList = rootView.findViewById(R.id.rvTableList);
        if (rvTableList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvTableList));
        }
        TextView tvTakeAway = rootView.findViewById(R.id.tvTakeAway);
        if (tvTakeAway == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTakeAway));
        }
        // The root is cast to SwipeRefreshLayout twice, once for rootView and once for
        // refreshLayout. A root of another type throws ClassCastException before any binding is
        // built.
        return new MealFragmentChooseTableListBinding((SwipeRefreshLayout) rootView, loadLayout, loadTableLayout, (SwipeRefreshLayout) rootView, rvRoomList, rvTableList, tvTakeAway);
    }
}
