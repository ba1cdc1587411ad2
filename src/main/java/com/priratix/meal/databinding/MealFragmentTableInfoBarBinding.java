/*
 * Binds meal_fragment_table_info_bar, a LinearLayout holding a search EditText and nine TextViews.
 * bind casts the root, resolves each child by id in the constructor's parameter order, and passes
 * the results on as found. inflate only creates the tree and delegates to bind.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.priratix.meal.R;

public final class MealFragmentTableInfoBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as EditText, so bind's cast fails if the view under etSearch is a plain TextView, even
     * though EditText is itself a TextView.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TextView tvAddProduct;

    @NonNull
    public final TextView tvChangeTable;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvKitchenList;

    @NonNull
    public final TextView tvKitchenListSingle;

    @NonNull
    public final TextView tvPressTableOrder;

    @NonNull
    public final TextView tvReminderOrder;

    @NonNull
    public final TextView tvTableButton;

    @NonNull
    public final TextView tvTableName;

    /**
     * All ten children are TextView or EditText, so the compiler cannot catch a swapped argument;
     * the order here must stay in step with bind.
     */
    private MealFragmentTableInfoBarBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull TextView tvAddProduct, @NonNull TextView tvChangeTable, @NonNull TextView tvClear, @NonNull TextView tvKitchenList, @NonNull TextView tvKitchenListSingle, @NonNull TextView tvPressTableOrder, @NonNull TextView tvReminderOrder, @NonNull TextView tvTableButton, @NonNull TextView tvTableName) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.tvAddProduct = tvAddProduct;
        this.tvChangeTable = tvChangeTable;
        this.tvClear = tvClear;
        this.tvKitchenList = tvKitchenList;
        this.tvKitchenListSingle = tvKitchenListSingle;
        this.tvPressTableOrder = tvPressTableOrder;
        this.tvReminderOrder = tvReminderOrder;
        this.tvTableButton = tvTableButton;
        this.tvTableName = tvTableName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MealFragmentTableInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MealFragmentTableInfoBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the layout root as the returned view, which bind
        // needs; the manual addView then attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.meal_fragment_table_info_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealFragmentTableInfoBarBinding bind(@NonNull View rootView) {
        // Casts throw ClassCastException when a view has a different class; a missing id produces
        // null, which the cast lets through into the field.
        return new MealFragmentTableInfoBarBinding((LinearLayout) rootView,
                (EditText) rootView.findViewById(R.id.etSearch),
                (TextView) rootView.findViewById(R.id.tvAddProduct),
                (TextView) rootView.findViewById(R.id.tvChangeTable),
                (TextView) rootView.findViewById(R.id.tvClear),
                (TextView) rootView.findViewById(R.id.tvKitchenList),
                (TextView) rootView.findViewById(R.id.tvKitchenListSingle),
                (TextView) rootView.findViewById(R.id.tvPressTableOrder),
                (TextView) rootView.findViewById(R.id.tvReminderOrder),
                (TextView) rootView.findViewById(R.id.tvTableButton),
                (TextView) rootView.findViewById(R.id.tvTableName));
    }
}
