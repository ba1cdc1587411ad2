/*
 * Binds the meal_dialog_change_table layout. inflate builds the tree from resources and hands the
 * root to bind, which locates the search field and the table list container and checks that each
 * exists before constructing the instance. A missing id stops binding with an exception instead of
 * leaving a null field.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priratix.meal.R;

/**
 * Binding of layout meal_dialog_change_table: its root and the views that callers read by id.
 */
public final class MealDialogChangeTableBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etSearch;

    public final FrameLayout frameTableList;

    private MealDialogChangeTableBinding(LinearLayout rootView, EditText etSearch, FrameLayout frameTableList) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.frameTableList = frameTableList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealDialogChangeTableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; the tree is first inflated without attaching so
     * that bind always receives the layout's own root rather than parent.
     */
    public static MealDialogChangeTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_change_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealDialogChangeTableBinding bind(View rootView) {
        EditText etSearch = rootView.findViewById(R.id.etSearch);
        // The message names the missing view by the resource name getResourceName returns for its
        // id, so a layout edit that drops the view is easy to trace.
        if (etSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etSearch));
        }
        FrameLayout frameTableList = rootView.findViewById(R.id.frameTableList);
        if (frameTableList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameTableList));
        }
        return new MealDialogChangeTableBinding((LinearLayout) rootView, etSearch, frameTableList);
    }
}
