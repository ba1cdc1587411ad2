/*
 * Holds typed references to the views of the meal_fragment_order_placed layout, so callers read
 * them as fields instead of repeating lookups. Either inflate overload creates the view tree and
 * hands it to bind. bind finds each of nine child views by id and fails fast with a
 * NullPointerException naming the first missing id. Only after all nine are found does it build
 * the instance through the private constructor. The root must be a LinearLayout, since bind casts
 * it, and every field is final and set once, so a binding belongs to one inflated tree.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priratix.meal.R;

/**
 * Binding of layout meal_fragment_order_placed: its root and the views that callers read by id.
 */
public final class MealFragmentOrderPlacedBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, as ViewBinding requires; it is the view
     * passed to bind, not a child found under it.
     */
    private final LinearLayout rootView;

    public final FrameLayout frameAction;

    public final FrameLayout frameCustomer;

    public final FrameLayout frameInfo;

    public final FrameLayout frameList;

    public final FrameLayout frameTableInfoBar;

    public final TextView tvAddProduct;

    public final TextView tvChangeTable;

    public final TextView tvDiscount;

    public final TextView tvReminderOrder;

    /**
     * Private, so every instance comes from bind and has passed its null checks; arguments arrive
     * in the same order bind looks the views up.
     */
    private MealFragmentOrderPlacedBinding(LinearLayout rootView, FrameLayout frameAction, FrameLayout frameCustomer, FrameLayout frameInfo, FrameLayout frameList, FrameLayout frameTableInfoBar, TextView tvAddProduct, TextView tvChangeTable, TextView tvDiscount, TextView tvReminderOrder) {
        this.rootView = rootView;
        this.frameAction = frameAction;
        this.frameCustomer = frameCustomer;
        this.frameInfo = frameInfo;
        this.frameList = frameList;
        this.frameTableInfoBar = frameTableInfoBar;
        this.tvAddProduct = tvAddProduct;
        this.tvChangeTable = tvChangeTable;
        this.tvDiscount = tvDiscount;
        this.tvReminderOrder = tvReminderOrder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root's layout attributes are not resolved against any
     * container, and nothing is attached.
     */
    public static MealFragmentOrderPlacedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealFragmentOrderPlacedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // still supplies layout params for the root, and attaching happens by hand below, so bind
        // receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.meal_fragment_order_placed, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; with a null parent this
            // line throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealFragmentOrderPlacedBinding bind(View rootView) {
        // Lookups run in alphabetical id order, and the first id that findViewById cannot find
        // under the root stops the bind. getResourceName turns the numeric id into its name for
        // the message. For example, a layout lacking tvDiscount fails only after the five frames
        // and the two text views before it were found.
        FrameLayout frameAction = rootView.findViewById(R.id.frameAction);
        if (frameAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameAction));
        }
        FrameLayout frameCustomer = rootView.findViewById(R.id.frameCustomer);
        if (frameCustomer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameCustomer));
        }
        FrameLayout frameInfo = rootView.findViewById(R.id.frameInfo);
        if (frameInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameInfo));
        }
        FrameLayout frameList = rootView.findViewById(R.id.frameList);
        if (frameList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameList));
        }
        FrameLayout frameTableInfoBar = rootView.findViewById(R.id.frameTableInfoBar);
        if (frameTableInfoBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameTableInfoBar));
        }
        TextView tvAddProduct = rootView.findViewById(R.id.tvAddProduct);
        if (tvAddProduct == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAddProduct));
        }
        TextView tvChangeTable = rootView.findViewById(R.id.tvChangeTable);
        if (tvChangeTable == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvChangeTable));
        }
        TextView tvDiscount = rootView.findViewById(R.id.tvDiscount);
        if (tvDiscount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDiscount));
        }
        TextView tvReminderOrder = rootView.findViewById(R.id.tvReminderOrder);
        if (tvReminderOrder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvReminderOrder));
        }
        return new MealFragmentOrderPlacedBinding((LinearLayout) rootView, frameAction, frameCustomer, frameInfo, frameList, frameTableInfoBar, tvAddProduct, tvChangeTable, tvDiscount, tvReminderOrder);
    }
}
