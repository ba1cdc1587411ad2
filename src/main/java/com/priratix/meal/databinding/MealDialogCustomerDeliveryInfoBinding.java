/*
 * Binds meal_dialog_customer_delivery_info, whose root is a ScrollView, and exposes ten of its
 * child views: text fields, labels, a LinearLayout row and an ImageView. inflate produces the tree
 * and bind gathers the children by id. The private constructor only stores them, so instances
 * exist only through inflate or bind.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_dialog_customer_delivery_info. */
public final class MealDialogCustomerDeliveryInfoBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a ScrollView, so callers get the scrolling container
     * itself rather than a generic View.
     */
    private final ScrollView rootView;

    public final EditText etCustomer;

    public final TextView tvChooseCustomer;

    public final EditText etPhone;

    public final EditText etAddress;

    public final EditText etRemark;

    public final EditText etFare;

    public final TextView tvMoneyUnit;

    public final LinearLayout llChooseDeliveryPerson;

    public final TextView tvDeliveryPerson;

    public final ImageView ivDeliveryRemove;

    private MealDialogCustomerDeliveryInfoBinding(ScrollView rootView, EditText etCustomer, TextView tvChooseCustomer, EditText etPhone, EditText etAddress, EditText etRemark, EditText etFare, TextView tvMoneyUnit, LinearLayout llChooseDeliveryPerson, TextView tvDeliveryPerson, ImageView ivDeliveryRemove) {
        this.rootView = rootView;
        this.etCustomer = etCustomer;
        this.tvChooseCustomer = tvChooseCustomer;
        this.etPhone = etPhone;
        this.etAddress = etAddress;
        this.etRemark = etRemark;
        this.etFare = etFare;
        this.tvMoneyUnit = tvMoneyUnit;
        this.llChooseDeliveryPerson = llChooseDeliveryPerson;
        this.tvDeliveryPerson = tvDeliveryPerson;
        this.ivDeliveryRemove = ivDeliveryRemove;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static MealDialogCustomerDeliveryInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached so bind sees the ScrollView itself; with attachToParent true
     * it is then added to parent, which must be non-null.
     */
    public static MealDialogCustomerDeliveryInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_customer_delivery_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Arguments go to the constructor by position, and their types come from the constructor's
     * parameters through findViewById's generic return. Reordering either list, for example
     * swapping etPhone and tvChooseCustomer, makes a view land in the wrong field or throw
     * ClassCastException. An absent id leaves its field null.
     */
    public static MealDialogCustomerDeliveryInfoBinding bind(View rootView) {
        return new MealDialogCustomerDeliveryInfoBinding((ScrollView) rootView,
                rootView.findViewById(R.id.etCustomer),
                rootView.findViewById(R.id.tvChooseCustomer),
                rootView.findViewById(R.id.etPhone),
                rootView.findViewById(R.id.etAddress),
                rootView.findViewById(R.id.etRemark),
                rootView.findViewById(R.id.etFare),
                rootView.findViewById(R.id.tvMoneyUnit),
                rootView.findViewById(R.id.llChooseDeliveryPerson),
                rootView.findViewById(R.id.tvDeliveryPerson),
                rootView.findViewById(R.id.ivDeliveryRemove));
    }
}
