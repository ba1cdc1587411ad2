/*
 * Binds meal_fragment_order: a LinearLayout root and eight child views held in the one-letter
 * fields a to h. inflate builds the tree and passes the root to bind, which looks up each id and
 * casts it explicitly before calling the constructor. The root, the fields and the constructor are
 * all public, so code can read the root directly or build a binding from existing views.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/**
 * Fields a to h are the layout ids in alphabetical order (frameOrderList, llSearchBar, searchKeyword, searchRange, searchType, switchOnline, tvEndDate, tvStartDate).
 */
public final class MealFragmentOrderBinding implements ViewBinding {
    /**
     * Public, so callers can use it as a LinearLayout; getRoot() exposes it only as View.
     */
    public final android.widget.LinearLayout rootView;

    public final android.widget.FrameLayout a;
    public final android.widget.LinearLayout b;
    public final android.widget.EditText c;
    public final android.widget.LinearLayout d;
    public final android.widget.Spinner e;
    public final android.widget.Switch f;
    public final android.widget.TextView g;
    public final android.widget.TextView h;

    /**
     * Public and unchecked: any argument may be null, and the eight parameters must be given in
     * the order a to h.
     */
    public MealFragmentOrderBinding(android.widget.LinearLayout rootView, android.widget.FrameLayout a, android.widget.LinearLayout b, android.widget.EditText c, android.widget.LinearLayout d, android.widget.Spinner e, android.widget.Switch f, android.widget.TextView g, android.widget.TextView h) {
        this.rootView = rootView;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MealFragmentOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_order, parent, false);
        // attachToParent true requires a non-null parent, else addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentOrderBinding bind(View root) {
        // Argument order must follow the constructor's a to h. Reordering lookups here alone would
        // bind a view to the wrong field, or throw ClassCastException where types differ. A
        // missing id passes null.
        return new MealFragmentOrderBinding((android.widget.LinearLayout) root,
                (android.widget.FrameLayout) root.findViewById(R.id.frameOrderList),
                (android.widget.LinearLayout) root.findViewById(R.id.llSearchBar),
                (android.widget.EditText) root.findViewById(R.id.searchKeyword),
                (android.widget.LinearLayout) root.findViewById(R.id.searchRange),
                (android.widget.Spinner) root.findViewById(R.id.searchType),
                (android.widget.Switch) root.findViewById(R.id.switchOnline),
                (android.widget.TextView) root.findViewById(R.id.tvEndDate),
                (android.widget.TextView) root.findViewById(R.id.tvStartDate));
    }
}
