/*
 * Binds meal_fragment_customer_part, whose ConstraintLayout root doubles as the clChooseCustomer
 * field. The remaining fields are two ImageViews and a TextView looked up by id. inflate delegates
 * to bind, which builds the object in one constructor call without checking for missing views.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_fragment_customer_part. */
public final class MealFragmentCustomerPartBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Always the same object as rootView: bind passes the cast root for both, and no id lookup is
     * made for it.
     */
    public final ConstraintLayout clChooseCustomer;

    public final ImageView ivCustomerIcon;

    public final TextView tvCustomerName;

    public final ImageView ivCustomerRemove;

    private MealFragmentCustomerPartBinding(ConstraintLayout rootView, ConstraintLayout clChooseCustomer, ImageView ivCustomerIcon, TextView tvCustomerName, ImageView ivCustomerRemove) {
        this.rootView = rootView;
        this.clChooseCustomer = clChooseCustomer;
        this.ivCustomerIcon = ivCustomerIcon;
        this.tvCustomerName = tvCustomerName;
        this.ivCustomerRemove = ivCustomerRemove;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MealFragmentCustomerPartBinding inflate(LayoutInflater inflater) {
        // Yields a detached tree; the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    public static MealFragmentCustomerPartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_customer_part, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentCustomerPartBinding bind(View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException. A missing child id
        // leaves its field null, since nothing is checked.
        return new MealFragmentCustomerPartBinding((ConstraintLayout) rootView,
                (ConstraintLayout) rootView,
                rootView.findViewById(R.id.ivCustomerIcon),
                rootView.findViewById(R.id.tvCustomerName),
                rootView.findViewById(R.id.ivCustomerRemove));
    }
}
