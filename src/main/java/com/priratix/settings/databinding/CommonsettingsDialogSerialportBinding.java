package com.priratix.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root LinearLayout; getRoot returns that same instance.
 */
public final class CommonsettingsDialogSerialportBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public CommonsettingsDialogSerialportBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
