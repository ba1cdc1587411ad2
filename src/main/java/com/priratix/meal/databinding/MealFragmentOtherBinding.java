/*
 * Binds meal_fragment_other, whose root is a ScrollView, with six LinearLayouts and eight
 * TextViews held in one-letter fields. bind passes every findViewById result straight to the
 * constructor. An id absent from the tree therefore leaves its field null instead of raising an
 * exception.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_fragment_other; the fields b… are its ids in alphabetical order. */
public final class MealFragmentOtherBinding implements ViewBinding {
    /**
     * Typed as ScrollView, which getRoot returns as its covariant type, so callers need no cast.
     */
    private final ScrollView rootView;

    /** @+id/llCommonSettings */
    public final LinearLayout b;

    /** @+id/llCustomer */
    public final LinearLayout c;

    /** @+id/llDailySettlement */
    public final LinearLayout d;

    /** @+id/llSettings */
    public final LinearLayout e;

    /** @+id/llSyncData */
    public final LinearLayout f;

    /** @+id/llTest */
    public final LinearLayout g;

    /** @+id/tvAccount */
    public final TextView h;

    /** @+id/tvChangeTheme */
    public final TextView i;

    /** @+id/tvLoginOut */
    public final TextView j;

    /** @+id/tvMacAddr */
    public final TextView k;

    /** @+id/tvPosId */
    public final TextView l;

    /** @+id/tvReinstallSystem */
    public final TextView m;

    /** @+id/tvStore */
    public final TextView n;

    /** @+id/tvVersion */
    public final TextView o;

    /**
     * Parameters follow field order b to o, which is the alphabetical order of the ids bind looks
     * up.
     */
    private MealFragmentOtherBinding(ScrollView rootView, LinearLayout b, LinearLayout c, LinearLayout d, LinearLayout e, LinearLayout f, LinearLayout g, TextView h, TextView i, TextView j, TextView k, TextView l, TextView m, TextView n, TextView o) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static MealFragmentOtherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied after inflating with attach false, so a true value needs a
     * non-null parent, and bind always sees the inflated root.
     */
    public static MealFragmentOtherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_other, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentOtherBinding bind(View rootView) {
        // Each findViewById call takes its type from the matching constructor parameter. A view of
        // another class under one of these ids fails with ClassCastException, while a missing id
        // yields null. The root cast fails unless rootView is a ScrollView.
        return new MealFragmentOtherBinding((ScrollView) rootView,
                rootView.findViewById(R.id.llCommonSettings),
                rootView.findViewById(R.id.llCustomer),
                rootView.findViewById(R.id.llDailySettlement),
                rootView.findViewById(R.id.llSettings),
                rootView.findViewById(R.id.llSyncData),
                rootView.findViewById(R.id.llTest),
                rootView.findViewById(R.id.tvAccount),
                rootView.findViewById(R.id.tvChangeTheme),
                rootView.findViewById(R.id.tvLoginOut),
                rootView.findViewById(R.id.tvMacAddr),
                rootView.findViewById(R.id.tvPosId),
                rootView.findViewById(R.id.tvReinstallSystem),
                rootView.findViewById(R.id.tvStore),
                rootView.findViewById(R.id.tvVersion));
    }
}
