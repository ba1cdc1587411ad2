/*
 * Binds meal_fragment_home: a LinearLayout root with five LinearLayout children and one
 * FrameLayout. inflate builds the tree and passes it to bind, which fills each field from
 * findViewById in constructor order. No lookup is checked for null.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_fragment_home. */
public final class MealFragmentHomeBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The five LinearLayout fields share one type, so their order in bind must match the
     * constructor or views land in the wrong fields without any error.
     */
    public final LinearLayout llChooseTable;

    public final LinearLayout llTakeAway;

    public final LinearLayout llOrderDishes;

    public final LinearLayout llOrder;

    public final LinearLayout llOther;

    /**
     * The only FrameLayout here, looked up by R.id.frameLayout like the others.
     */
    public final FrameLayout frameLayout;

    private MealFragmentHomeBinding(LinearLayout rootView, LinearLayout llChooseTable, LinearLayout llTakeAway, LinearLayout llOrderDishes, LinearLayout llOrder, LinearLayout llOther, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.llChooseTable = llChooseTable;
        this.llTakeAway = llTakeAway;
        this.llOrderDishes = llOrderDishes;
        this.llOrder = llOrder;
        this.llOther = llOther;
        this.frameLayout = frameLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealFragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_home, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentHomeBinding bind(View rootView) {
        // A root other than LinearLayout throws ClassCastException. A child id of the wrong view
        // type fails the inferred cast the same way.
        return new MealFragmentHomeBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.llChooseTable),
                rootView.findViewById(R.id.llTakeAway),
                rootView.findViewById(R.id.llOrderDishes),
                rootView.findViewById(R.id.llOrder),
                rootView.findViewById(R.id.llOther),
                rootView.findViewById(R.id.frameLayout));
    }
}
