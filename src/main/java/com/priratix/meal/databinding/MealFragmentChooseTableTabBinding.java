/*
 * Binds meal_fragment_choose_table_tab, a LinearLayout root holding an EditText and a RecyclerView
 * found by id. inflate creates the tree and delegates to bind. bind refuses a layout lacking
 * either id by throwing NullPointerException with the resource name, so both public fields are
 * non-null once construction succeeds.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.priratix.meal.R;

/**
 * Binding of layout meal_fragment_choose_table_tab: its root and the views that callers read by id.
 */
public final class MealFragmentChooseTableTabBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etSearch;

    public final RecyclerView rvTableStateList;

    private MealFragmentChooseTableTabBinding(LinearLayout rootView, EditText etSearch, RecyclerView rvTableStateList) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvTableStateList = rvTableStateList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealFragmentChooseTableTabBinding inflate(LayoutInflater inflater) {
        // Returns an unattached tree; the caller is responsible for placing getRoot() into a
        // container.
        return inflate(inflater, null, false);
    }

    public static MealFragmentChooseTableTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout root. parent, if given,
        // only supplies layout params until the optional addView below.
        View root = inflater.inflate(R.layout.meal_fragment_choose_table_tab, parent, false);
        if (attachToParent) {
            // parent must be non-null here; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealFragmentChooseTableTabBinding bind(View rootView) {
        EditText etSearch = rootView.findViewById(R.id.etSearch);
        // Fails fast with the resource name of the missing id instead of letting a null reach
        // callers.
        if (etSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etSearch));
        }
        RecyclerView rvTableStateList = rootView.findViewById(R.id.rvTableStateList);
        if (rvTableStateList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvTableStateList));
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new MealFragmentChooseTableTabBinding((LinearLayout) rootView, etSearch, rvTableStateList);
    }
}
