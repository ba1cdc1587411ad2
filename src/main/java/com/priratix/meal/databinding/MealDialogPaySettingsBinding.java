/*
 * Binds meal_dialog_pay_settings, a LinearLayout root holding three CheckBoxes found by the ids
 * cbPreview, cbPaper and cbPayMode. inflate builds the tree and passes its root to bind. The
 * public fields let callers read and set each box's checked state directly.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

public final class MealDialogPaySettingsBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final android.widget.CheckBox cbPreview;
    public final android.widget.CheckBox cbPaper;
    public final android.widget.CheckBox cbPayMode;

    public MealDialogPaySettingsBinding(android.widget.LinearLayout rootView, android.widget.CheckBox cbPreview, android.widget.CheckBox cbPaper, android.widget.CheckBox cbPayMode) {
        this.rootView = rootView;
        this.cbPreview = cbPreview;
        this.cbPaper = cbPaper;
        this.cbPayMode = cbPayMode;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MealDialogPaySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while not attaching lets the inflater give the root layout parameters from
     * parent. The add happens afterwards only when attachToParent is true, so bind always gets the
     * LinearLayout root.
     */
    public static MealDialogPaySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_pay_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealDialogPaySettingsBinding bind(View root) {
        return new MealDialogPaySettingsBinding((android.widget.LinearLayout) root,
                (android.widget.CheckBox) root.findViewById(R.id.cbPreview),
                (android.widget.CheckBox) root.findViewById(R.id.cbPaper),
                (android.widget.CheckBox) root.findViewById(R.id.cbPayMode));
    }
}
