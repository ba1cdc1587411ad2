/*
 * Binds meal_dialog_product_sync, a LinearLayout root with two CheckBoxes, a SeekBar and two
 * TextViews. inflate creates the tree and hands its root to bind, which fetches each child by id
 * and passes them to the private constructor in order. Callers then reach the widgets through the
 * public final fields.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_dialog_product_sync. */
public final class MealDialogProductSyncBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox cbLastSync;

    public final CheckBox cbAllSelect;

    public final SeekBar seekbar;

    public final TextView tvLastSyncDate;

    public final TextView tvStartSync;

    private MealDialogProductSyncBinding(LinearLayout rootView, CheckBox cbLastSync, CheckBox cbAllSelect, SeekBar seekbar, TextView tvLastSyncDate, TextView tvStartSync) {
        this.rootView = rootView;
        this.cbLastSync = cbLastSync;
        this.cbAllSelect = cbAllSelect;
        this.seekbar = seekbar;
        this.tvLastSyncDate = tvLastSyncDate;
        this.tvStartSync = tvStartSync;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MealDialogProductSyncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealDialogProductSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_product_sync, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * findViewById's return type is inferred from each constructor parameter, so, for example, the
     * view with id seekbar must be a SeekBar; a mismatch throws ClassCastException and an absent
     * id leaves the field null. The argument order must follow the constructor's.
     */
    public static MealDialogProductSyncBinding bind(View rootView) {
        return new MealDialogProductSyncBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.cbLastSync),
                rootView.findViewById(R.id.cbAllSelect),
                rootView.findViewById(R.id.seekbar),
                rootView.findViewById(R.id.tvLastSyncDate),
                rootView.findViewById(R.id.tvStartSync));
    }
}
