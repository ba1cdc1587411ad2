/*
 * Binds meal_fragment_product_list, whose root is a LoadFrameLayout that also serves as the
 * loadLayout field. bind casts the root, then looks up a nested LoadFrameLayout, a
 * SwipeRefreshLayout and two RecyclerViews by id. It passes each result straight to the private
 * constructor.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.priratix.commonbusiness.widget.LoadFrameLayout;
import com.priratix.meal.R;

public final class MealFragmentProductListBinding implements ViewBinding {
    /**
     * After bind, rootView and loadLayout hold the same object.
     */
    @NonNull
    private final LoadFrameLayout rootView;

    @NonNull
    public final LoadFrameLayout loadLayout;

    @NonNull
    public final LoadFrameLayout loadProductLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvCategoryList;

    @NonNull
    public final RecyclerView rvProductList;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private MealFragmentProductListBinding(@NonNull LoadFrameLayout rootView, @NonNull LoadFrameLayout loadLayout, @NonNull LoadFrameLayout loadProductLayout, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvCategoryList, @NonNull RecyclerView rvProductList) {
        this.rootView = rootView;
        this.loadLayout = loadLayout;
        this.loadProductLayout = loadProductLayout;
        this.refreshLayout = refreshLayout;
        this.rvCategoryList = rvCategoryList;
        this.rvProductList = rvProductList;
    }

    @Override
    @NonNull
    public LoadFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MealFragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MealFragmentProductListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealFragmentProductListBinding bind(@NonNull View rootView) {
        // loadLayout gets the root itself rather than a lookup, so both fields refer to one
        // LoadFrameLayout and the id loadLayout is never searched. Only loadProductLayout is found
        // as a child.
        return new MealFragmentProductListBinding((LoadFrameLayout) rootView,
                (LoadFrameLayout) rootView,
                (LoadFrameLayout) rootView.findViewById(R.id.loadProductLayout),
                (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout),
                (RecyclerView) rootView.findViewById(R.id.rvCategoryList),
                (RecyclerView) rootView.findViewById(R.id.rvProductList));
    }
}
