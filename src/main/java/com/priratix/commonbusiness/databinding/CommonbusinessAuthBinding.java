/*
 * View binding for the commonbusiness_auth layout: a LinearLayout root holding the tv_times and
 * tv_app_name text views. Both inflate overloads inflate the layout unattached and then add it to
 * parent only when asked, so attachToParent needs a non-null parent. bind casts the root and looks
 * up each child by id.
 */
package com.priratix.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priratix.commonbusiness.R;

public final class CommonbusinessAuthBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvTimes;

    public final TextView tvAppName;

    public CommonbusinessAuthBinding(LinearLayout rootView, TextView tvTimes, TextView tvAppName) {
        this.rootView = rootView;
        this.tvTimes = tvTimes;
        this.tvAppName = tvAppName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CommonbusinessAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonbusinessAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonbusiness_auth, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonbusinessAuthBinding bind(View root) {
        // root must be the layout's LinearLayout and the children must be TextViews, or the cast
        // throws ClassCastException.
        return new CommonbusinessAuthBinding((LinearLayout) root, (TextView) root.findViewById(R.id.tv_times), (TextView) root.findViewById(R.id.tv_app_name));
    }
}
