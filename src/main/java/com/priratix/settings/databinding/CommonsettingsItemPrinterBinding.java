/*
 * Holds the views of the printer row layout so callers skip repeated lookups. Both inflate
 * overloads end in bind, which casts the root to ConstraintLayout and looks up six children by id.
 * bind checks none of these lookups, so a child absent from the layout leaves its field null and
 * the binding is still built.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priratix.settings.R;

/**
 * One printer slot row (name, path, description, reset and test buttons), or the reconnect row.
 * The root is clItem.
 */
public final class CommonsettingsItemPrinterBinding implements ViewBinding {
    public final ConstraintLayout clItem;
    public final TextView tvPrinterName;
    public final TextView cashPath;
    public final TextView tvPrinterDesc;
    public final Button cashConn;
    public final Button cashSend;
    public final TextView tvOneKeyReConnect;

    public CommonsettingsItemPrinterBinding(ConstraintLayout clItem, TextView tvPrinterName, TextView cashPath,
                                            TextView tvPrinterDesc, Button cashConn, Button cashSend,
                                            TextView tvOneKeyReConnect) {
        this.clItem = clItem;
        this.tvPrinterName = tvPrinterName;
        this.cashPath = cashPath;
        this.tvPrinterDesc = tvPrinterDesc;
        this.cashConn = cashConn;
        this.cashSend = cashSend;
        this.tvOneKeyReConnect = tvOneKeyReConnect;
    }

    @Override
    public final View getRoot() {
        return clItem;
    }

    public static CommonsettingsItemPrinterBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout params for, so
        // a parent that adds the row later supplies its own.
        return inflate(inflater, null, false);
    }

    public static CommonsettingsItemPrinterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only shapes the layout params and addView
        // does any attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.commonsettings_item_printer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsItemPrinterBinding bind(View root) {
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException before
        // any child is looked up.
        return new CommonsettingsItemPrinterBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.tvPrinterName),
                ViewBindings.findChildViewById(root, R.id.cash_path),
                ViewBindings.findChildViewById(root, R.id.tvPrinterDesc),
                ViewBindings.findChildViewById(root, R.id.cash_conn),
                ViewBindings.findChildViewById(root, R.id.cash_send),
                ViewBindings.findChildViewById(root, R.id.tvOneKeyReConnect));
    }
}
