package com.priratix.commonlib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CommonlibDialogTipsBinding implements ViewBinding {
    public final TextView messageText;

    public final TextView titleText;

    public CommonlibDialogTipsBinding(TextView titleText, TextView messageText) {
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * The title TextView doubles as the root view, so messageText is not reachable through
     * getRoot.
     */
    @Override
    public final View getRoot() {
        return titleText;
    }
}
