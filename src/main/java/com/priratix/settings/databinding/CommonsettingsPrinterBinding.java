/*
 * Holds the views of the older printer page, one set of path, reset and send views for each of the
 * cash, kitchen and label rows. Both inflate overloads end in bind, which looks up twelve children
 * in a fixed order and fails at the first one missing. Unlike the single row binding, no field is
 * ever null, so callers can use every view without checks. The cash row reuses the ids cash_path,
 * cash_conn and cash_send that the row binding also looks up.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.priratix.settings.R;

/**
 * Older printer page: cash, kitchen and label rows, each with its path, reset and send buttons.
 */
public final class CommonsettingsPrinterBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout printerCash;
    public final LinearLayout printerKitchen;
    public final LinearLayout printerLabel;
    public final TextView cashPath;
    public final TextView kitchenPath;
    public final TextView labelPath;
    public final Button cashConn;
    public final Button kitchenConn;
    public final Button labelConn;
    public final Button cashSend;
    public final Button kitchenSend;
    public final Button labelSend;

    public CommonsettingsPrinterBinding(LinearLayout rootLayout, LinearLayout printerCash, LinearLayout printerKitchen, LinearLayout printerLabel, TextView cashPath, TextView kitchenPath, TextView labelPath, Button cashConn, Button kitchenConn, Button labelConn, Button cashSend, Button kitchenSend, Button labelSend) {
        this.rootLayout = rootLayout;
        this.printerCash = printerCash;
        this.printerKitchen = printerKitchen;
        this.printerLabel = printerLabel;
        this.cashPath = cashPath;
        this.kitchenPath = kitchenPath;
        this.labelPath = labelPath;
        this.cashConn = cashConn;
        this.kitchenConn = kitchenConn;
        this.labelConn = labelConn;
        this.cashSend = cashSend;
        this.kitchenSend = kitchenSend;
        this.labelSend = labelSend;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static CommonsettingsPrinterBinding inflate(LayoutInflater inflater) {
        // Without a parent the inflater builds no layout params for the root, so whoever adds the
        // page later gives it its own.
        return inflate(inflater, null, false);
    }

    public static CommonsettingsPrinterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens through addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.commonsettings_printer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsPrinterBinding bind(View root) {
        // The 0 only makes id definitely assigned: each lookup stores its own id before the null
        // check, so missing always reports the id that was just looked up.
        int id = 0;
        LinearLayout printerCash = ViewBindings.findChildViewById(root, id = R.id.printer_cash);
        // Lookups run in field order, so when several views are absent the error names the first
        // of them, printer_cash before printer_kitchen and so on.
        if (printerCash == null) throw missing(root, id);
        LinearLayout printerKitchen = ViewBindings.findChildViewById(root, id = R.id.printer_kitchen);
        if (printerKitchen == null) throw missing(root, id);
        LinearLayout printerLabel = ViewBindings.findChildViewById(root, id = R.id.printer_label);
        if (printerLabel == null) throw missing(root, id);
        TextView cashPath = ViewBindings.findChildViewById(root, id = R.id.cash_path);
        if (cashPath == null) throw missing(root, id);
        TextView kitchenPath = ViewBindings.findChildViewById(root, id = R.id.kitchen_path);
        if (kitchenPath == null) throw missing(root, id);
        TextView labelPath = ViewBindings.findChildViewById(root, id = R.id.label_path);
        if (labelPath == null) throw missing(root, id);
        Button cashConn = ViewBindings.findChildViewById(root, id = R.id.cash_conn);
        if (cashConn == null) throw missing(root, id);
        Button kitchenConn = ViewBindings.findChildViewById(root, id = R.id.kitchen_conn);
        if (kitchenConn == null) throw missing(root, id);
        Button labelConn = ViewBindings.findChildViewById(root, id = R.id.label_conn);
        if (labelConn == null) throw missing(root, id);
        Button cashSend = ViewBindings.findChildViewById(root, id = R.id.cash_send);
        if (cashSend == null) throw missing(root, id);
        Button kitchenSend = ViewBindings.findChildViewById(root, id = R.id.kitchen_send);
        if (kitchenSend == null) throw missing(root, id);
        Button labelSend = ViewBindings.findChildViewById(root, id = R.id.label_send);
        if (labelSend == null) throw missing(root, id);
        // The root itself is not looked up, only cast, so a layout whose root is not a
        // LinearLayout throws ClassCastException here after all twelve children were found.
        return new CommonsettingsPrinterBinding((LinearLayout) root, printerCash, printerKitchen, printerLabel, cashPath, kitchenPath, labelPath, cashConn, kitchenConn, labelConn, cashSend, kitchenSend, labelSend);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName turns the int id into its full name in the form package:id/entry, so the
        // message shows which layout entry is absent rather than a number.
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
