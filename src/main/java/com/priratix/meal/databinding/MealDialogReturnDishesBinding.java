/*
 * Binds meal_dialog_return_dishes: a LinearLayout root with an EditText and four TextViews,
 * including ivAdd, ivReduce and tvProductQuantity. bind looks each child up in turn and stops at
 * the first missing one with an exception, so a successfully built instance never holds a null
 * field. inflate builds the tree and passes its root to bind; the private constructor leaves
 * inflate and bind as the only ways to get an instance.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priratix.meal.R;

/**
 * Binding of layout meal_dialog_return_dishes: its root and the views that callers read by id.
 */
public final class MealDialogReturnDishesBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etReturnDishesReason;

    /**
     * Typed as TextView, so the view with id ivAdd must be a TextView or a subclass, else bind
     * throws ClassCastException.
     */
    public final TextView ivAdd;

    public final TextView ivReduce;

    public final TextView tvProductQuantity;

    public final TextView tvReturnDishesNumberTitle;

    private MealDialogReturnDishesBinding(LinearLayout rootView, EditText etReturnDishesReason, TextView ivAdd, TextView ivReduce, TextView tvProductQuantity, TextView tvReturnDishesNumberTitle) {
        this.rootView = rootView;
        this.etReturnDishesReason = etReturnDishesReason;
        this.ivAdd = ivAdd;
        this.ivReduce = ivReduce;
        this.tvProductQuantity = tvProductQuantity;
        this.tvReturnDishesNumberTitle = tvReturnDishesNumberTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealDialogReturnDishesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind checks the layout's own root; with attachToParent true,
     * parent must be non-null.
     */
    public static MealDialogReturnDishesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_return_dishes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealDialogReturnDishesBinding bind(View rootView) {
        // Checks run in field order, so when several views are missing only the first is reported,
        // here etReturnDishesReason; the message carries the resource name from getResourceName.
        EditText etReturnDishesReason = rootView.findViewById(R.id.etReturnDishesReason);
        if (etReturnDishesReason == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etReturnDishesReason));
        }
        TextView ivAdd = rootView.findViewById(R.id.ivAdd);
        if (ivAdd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAdd));
        }
        TextView ivReduce = rootView.findViewById(R.id.ivReduce);
        if (ivReduce == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivReduce));
        }
        TextView tvProductQuantity = rootView.findViewById(R.id.tvProductQuantity);
        if (tvProductQuantity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvProductQuantity));
        }
        TextView tvReturnDishesNumberTitle = rootView.findViewById(R.id.tvReturnDishesNumberTitle);
        if (tvReturnDishesNumberTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvReturnDishesNumberTitle));
        }
        // Reached only when all five lookups have succeeded; the root cast throws
        // ClassCastException if rootView is not a LinearLayout.
        return new MealDialogReturnDishesBinding((LinearLayout) rootView, etReturnDishesReason, ivAdd, ivReduce, tvProductQuantity, tvReturnDishesNumberTitle);
    }
}
