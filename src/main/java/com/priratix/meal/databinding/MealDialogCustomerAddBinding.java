/*
 * Binds the meal_dialog_customer_add layout: a LinearLayout holding three text fields and a
 * RadioGroup with three RadioButtons. inflate creates the tree and passes its root to bind, which
 * looks each view up by id and stores it in a public final field for the caller to read or change.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_dialog_customer_add. */
public final class MealDialogCustomerAddBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText cetName;

    public final EditText cetPhone;

    public final EditText cetEmail;

    public final RadioGroup rgSex;

    public final RadioButton rbMale;

    public final RadioButton rbFemale;

    public final RadioButton rbUnknow;

    private MealDialogCustomerAddBinding(LinearLayout rootView, EditText cetName, EditText cetPhone, EditText cetEmail, RadioGroup rgSex, RadioButton rbMale, RadioButton rbFemale, RadioButton rbUnknow) {
        this.rootView = rootView;
        this.cetName = cetName;
        this.cetPhone = cetPhone;
        this.cetEmail = cetEmail;
        this.rgSex = rgSex;
        this.rbMale = rbMale;
        this.rbFemale = rbFemale;
        this.rbUnknow = rbUnknow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealDialogCustomerAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached so bind sees the LinearLayout itself; with attachToParent
     * true it is then added to parent, which must be non-null.
     */
    public static MealDialogCustomerAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_customer_add, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup searches the whole tree under rootView, and an id that is not present gives null
     * for that field rather than an exception. findViewById is generic, so each result is cast to
     * the matching constructor parameter type, and a view of another class fails with
     * ClassCastException here. The arguments are positional and must keep the constructor's
     * parameter order.
     */
    public static MealDialogCustomerAddBinding bind(View rootView) {
        return new MealDialogCustomerAddBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.cetName),
                rootView.findViewById(R.id.cetPhone),
                rootView.findViewById(R.id.cetEmail),
                rootView.findViewById(R.id.rgSex),
                rootView.findViewById(R.id.rbMale),
                rootView.findViewById(R.id.rbFemale),
                rootView.findViewById(R.id.rbUnknow));
    }
}
