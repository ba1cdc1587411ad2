package com.priratix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priratix.commonlib.R;

public final class CommonlibDialogTipsBinding implements ViewBinding {
    public final TextView messageText;

    public final TextView titleText;

    public CommonlibDialogTipsBinding(TextView titleText, TextView messageText) {
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * The layout is the message TextView alone, so the title field and the root are that view;
     * the dialog's own title bar shows the title.
     */
    @Override
    public final View getRoot() {
        return titleText;
    }

    public static CommonlibDialogTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonlibDialogTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonlib_dialog_tips, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonlibDialogTipsBinding bind(View root) {
        return new CommonlibDialogTipsBinding((TextView) root, (TextView) root);
    }
}
