/*
 * View binding for the commonsettings_dialog_serialport layout, whose root is a LinearLayout;
 * inflate overloads delegate to bind(), which wraps the root and nothing else.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.settings.R;

public final class CommonsettingsDialogSerialportBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public CommonsettingsDialogSerialportBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static CommonsettingsDialogSerialportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonsettingsDialogSerialportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_dialog_serialport, parent, false);
        // With attachToParent true the parent must not be null, or addView throws; passing the
        // parent to inflate with attach false still applies its layout params.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsDialogSerialportBinding bind(View root) {
        // Throws ClassCastException when the given view is not a LinearLayout.
        return new CommonsettingsDialogSerialportBinding((LinearLayout) root);
    }
}
