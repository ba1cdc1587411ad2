/*
 * Binds meal_fragment_shopping_cart, whose root is a SwipeRefreshLayout that doubles as the
 * refreshLayout field, with a LoadFrameLayout and a RecyclerView looked up beneath it.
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

public final class MealFragmentShoppingCartBinding implements ViewBinding {
    /**
     * Same object as refreshLayout once bind has run; getRoot returns it typed as
     * SwipeRefreshLayout.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final LoadFrameLayout loadLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvShoppingCartList;

    private MealFragmentShoppingCartBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LoadFrameLayout loadLayout, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvShoppingCartList) {
        this.rootView = rootView;
        this.loadLayout = loadLayout;
        this.refreshLayout = refreshLayout;
        this.rvShoppingCartList = rvShoppingCartList;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MealFragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MealFragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView, which needs a non-null parent when
        // attachToParent is true, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.meal_fragment_shopping_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealFragmentShoppingCartBinding bind(@NonNull View rootView) {
        // refreshLayout reuses the root cast instead of a lookup, so any view with id
        // refreshLayout beneath the root is not searched. The two findViewById results are cast
        // and passed on as found.
        return new MealFragmentShoppingCartBinding((SwipeRefreshLayout) rootView,
                (LoadFrameLayout) rootView.findViewById(R.id.loadLayout),
                (SwipeRefreshLayout) rootView,
                (RecyclerView) rootView.findViewById(R.id.rvShoppingCartList));
    }
}
