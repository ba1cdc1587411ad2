/*
 * Gives field access to the four text views of meal_fragment_order_placed_info. inflate creates
 * the tree and delegates to bind. bind looks each id up under the root, throws a
 * NullPointerException naming any missing one, and then casts the root to LinearLayout for the
 * private constructor.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.priratix.meal.R;

/**
 * Binding of layout meal_fragment_order_placed_info: its root and the views that callers read by id.
 */
public final class MealFragmentOrderPlacedInfoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvDishState;

    public final TextView tvOpenTime;

    public final TextView tvPeopleNum;

    public final TextView tvRealPeopleNum;

    /**
     * Reached only from bind, so every field of a built instance is non-null.
     */
    private MealFragmentOrderPlacedInfoBinding(LinearLayout rootView, TextView tvDishState, TextView tvOpenTime, TextView tvPeopleNum, TextView tvRealPeopleNum) {
        this.rootView = rootView;
        this.tvDishState = tvDishState;
        this.tvOpenTime = tvOpenTime;
        this.tvPeopleNum = tvPeopleNum;
        this.tvRealPeopleNum = tvRealPeopleNum;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealFragmentOrderPlacedInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced false and attaches afterwards, so bind always gets the layout
     * root; a true flag with a null parent fails at addView.
     */
    public static MealFragmentOrderPlacedInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_order_placed_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealFragmentOrderPlacedInfoBinding bind(View rootView) {
        // Each check runs before the next lookup, so the exception reports only the first missing
        // id in the order tvDishState, tvOpenTime, tvPeopleNum, tvRealPeopleNum.
        TextView tvDishState = rootView.findViewById(R.id.tvDishState);
        if (tvDishState == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDishState));
        }
        TextView tvOpenTime = rootView.findViewById(R.id.tvOpenTime);
        if (tvOpenTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvOpenTime));
        }
        TextView tvPeopleNum = rootView.findViewById(R.id.tvPeopleNum);
        if (tvPeopleNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPeopleNum));
        }
        TextView tvRealPeopleNum = rootView.findViewById(R.id.tvRealPeopleNum);
        if (tvRealPeopleNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRealPeopleNum));
        }
        // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, for
        // example a child view instead of the layout root.
        return new MealFragmentOrderPlacedInfoBinding((LinearLayout) rootView, tvDishState, tvOpenTime, tvPeopleNum, tvRealPeopleNum);
    }
}
