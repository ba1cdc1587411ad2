/*
 * Wraps the inflated meal_fragment_choose_table view tree. inflate builds the views from the
 * layout and passes the root to bind, which looks up the two FrameLayout children by id. bind
 * keeps them, with the LinearLayout root, in final fields, so callers reach them without repeated
 * lookups.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priratix.meal.R;

/**
 * Binding of layout meal_fragment_choose_table: its root and the views that callers read by id.
 */
public final class MealFragmentChooseTableBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout frameList;

    public final FrameLayout frameTitle;

    private MealFragmentChooseTableBinding(LinearLayout rootView, FrameLayout frameList, FrameLayout frameTitle) {
        this.rootView = rootView;
        this.frameList = frameList;
        this.frameTitle = frameTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealFragmentChooseTableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentChooseTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater take layout params from
        // parent. Attaching is done by hand below, so the returned root is always the layout's own
        // root and not parent.
        View root = inflater.inflate(R.layout.meal_fragment_choose_table, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws
            // NullPointerException. The one-argument inflate passes false, so it never reaches
            // this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealFragmentChooseTableBinding bind(View rootView) {
        FrameLayout frameList = rootView.findViewById(R.id.frameList);
        // A layout without this id fails at once, with the resource name in the message, rather
        // than leaving a null field for later code.
        if (frameList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameList));
        }
        FrameLayout frameTitle = rootView.findViewById(R.id.frameTitle);
        if (frameTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameTitle));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new MealFragmentChooseTableBinding((LinearLayout) rootView, frameList, frameTitle);
    }
}
