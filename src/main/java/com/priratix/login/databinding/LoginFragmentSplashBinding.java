/*
 * Gives typed access to the views of the login_fragment_splash layout. inflate creates the view
 * tree and bind wraps a tree that already exists. The resulting instance keeps the root
 * LinearLayout and two TextViews, looked up by the ids tvAppName and tv_version, for callers to
 * fill in.
 */
package com.priratix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priratix.login.R;

public final class LoginFragmentSplashBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvAppName;

    public final TextView tvVersion;

    private LoginFragmentSplashBinding(LinearLayout rootView, TextView tvAppName, TextView tvVersion) {
        this.rootView = rootView;
        this.tvAppName = tvAppName;
        this.tvVersion = tvVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginFragmentSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the root gets layout parameters from parent,
     * then adds it by hand only when attachToParent is true; in that case parent must be non-null.
     */
    public static LoginFragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_fragment_splash, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LoginFragmentSplashBinding bind(View root) {
        return new LoginFragmentSplashBinding((LinearLayout) root, root.findViewById(R.id.tvAppName),
                root.findViewById(R.id.tv_version));
    }
}
