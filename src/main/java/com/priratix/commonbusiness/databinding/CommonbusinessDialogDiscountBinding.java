/*
 * View binding for the commonbusiness_dialog_discount layout: a LinearLayout root holding a
 * MyKeyBoardView, an EditText and a unit TextView. Both inflate overloads inflate the layout
 * unattached and then add it to parent only when asked, so attachToParent needs a non-null parent.
 * bind casts the root and looks up each child by its id.
 */
package com.priratix.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.priratix.commonlib.widgets.keyboard.MyKeyBoardView;

import androidx.viewbinding.ViewBinding;

import com.priratix.commonbusiness.R;

public final class CommonbusinessDialogDiscountBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MyKeyBoardView keyboardView;

    public final EditText et;

    public final TextView tvUnit;

    public CommonbusinessDialogDiscountBinding(LinearLayout rootView, MyKeyBoardView keyboardView, EditText et, TextView tvUnit) {
        this.rootView = rootView;
        this.keyboardView = keyboardView;
        this.et = et;
        this.tvUnit = tvUnit;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CommonbusinessDialogDiscountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonbusinessDialogDiscountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false still lets the inflater build layout params
        // from parent. The view is attached separately below.
        View root = inflater.inflate(R.layout.commonbusiness_dialog_discount, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonbusinessDialogDiscountBinding bind(View root) {
        // Each view found by id is cast to its field type, so a view of another class under the
        // same id throws ClassCastException.
        return new CommonbusinessDialogDiscountBinding((LinearLayout) root, (MyKeyBoardView) root.findViewById(R.id.keyboard_view), (EditText) root.findViewById(R.id.et), (TextView) root.findViewById(R.id.tv_unit));
    }
}
