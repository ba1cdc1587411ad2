/*
 * Binds meal_fragment_banner, a FrameLayout root holding a Banner view from the com.youth.banner
 * library, found by the id banner. inflate builds the tree and ends in bind, which also wraps any
 * such tree the caller already has.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_fragment_banner. */
public final class MealFragmentBannerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final Banner banner;

    private MealFragmentBannerBinding(FrameLayout rootView, Banner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MealFragmentBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_banner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The Banner type is inferred from the constructor's parameter. If the id is absent the banner
     * field is null, and a view of another class throws ClassCastException.
     */
    public static MealFragmentBannerBinding bind(View rootView) {
        return new MealFragmentBannerBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.banner));
    }
}
