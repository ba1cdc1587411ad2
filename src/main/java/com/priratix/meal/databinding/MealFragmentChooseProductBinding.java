/*
 * Binds meal_fragment_choose_product, a LinearLayout root that holds five FrameLayout containers
 * and three TextViews. inflate creates the tree, optionally attaches it, and hands the root to
 * bind. bind fetches all eight children by id and passes them by position to the private
 * constructor, so inflate and bind are the only ways to obtain an instance.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.priratix.meal.R;

public final class MealFragmentChooseProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * frameAction, frameCustomer, frameProductList, frameShoppingCart and frameTableInfoBar are
     * plain FrameLayouts located under the root by id; the binding holds the references and adds
     * nothing to the views.
     */
    @NonNull
    public final FrameLayout frameAction;

    @NonNull
    public final FrameLayout frameCustomer;

    @NonNull
    public final FrameLayout frameProductList;

    @NonNull
    public final FrameLayout frameShoppingCart;

    @NonNull
    public final FrameLayout frameTableInfoBar;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvDeliveryInformation;

    @NonNull
    public final TextView tvDiscount;

    private MealFragmentChooseProductBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameAction, @NonNull FrameLayout frameCustomer, @NonNull FrameLayout frameProductList, @NonNull FrameLayout frameShoppingCart, @NonNull FrameLayout frameTableInfoBar, @NonNull TextView tvClear, @NonNull TextView tvDeliveryInformation, @NonNull TextView tvDiscount) {
        this.rootView = rootView;
        this.frameAction = frameAction;
        this.frameCustomer = frameCustomer;
        this.frameProductList = frameProductList;
        this.frameShoppingCart = frameShoppingCart;
        this.frameTableInfoBar = frameTableInfoBar;
        this.tvClear = tvClear;
        this.tvDeliveryInformation = tvDeliveryInformation;
        this.tvDiscount = tvDiscount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MealFragmentChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view, and thus what bind wraps, is the layout
     * root; passing parent still lets the root take layout parameters from it. With attachToParent
     * true, parent must be non-null.
     */
    @NonNull
    public static MealFragmentChooseProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_choose_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealFragmentChooseProductBinding bind(@NonNull View rootView) {
        // Every argument is cast explicitly, so a view of another class under one of these ids
        // throws ClassCastException here. An id missing from the tree gives null, which goes into
        // the matching field. The eight lookups must stay in the constructor's parameter order,
        // for example tvClear before tvDeliveryInformation.
        return new MealFragmentChooseProductBinding((LinearLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.frameAction),
                (FrameLayout) rootView.findViewById(R.id.frameCustomer),
                (FrameLayout) rootView.findViewById(R.id.frameProductList),
                (FrameLayout) rootView.findViewById(R.id.frameShoppingCart),
                (FrameLayout) rootView.findViewById(R.id.frameTableInfoBar),
                (TextView) rootView.findViewById(R.id.tvClear),
                (TextView) rootView.findViewById(R.id.tvDeliveryInformation),
                (TextView) rootView.findViewById(R.id.tvDiscount));
    }
}
