/*
 * Holds direct references to the views of the login_fragment_login layout, looked up by id once
 * when the binding is built. inflate inflates the layout and then calls bind, which wraps the root
 * as a LinearLayout, so callers read views through these fields instead of repeating lookups.
 */
package com.priratix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.priratix.login.R;

public final class LoginFragmentLoginBinding implements ViewBinding {
    /**
     * Also returned by getRoot; it is the layout's top view, not one of its children.
     */
    private final LinearLayout rootView;

    public final Button btnLogin;

    public final EditText etEmail;

    public final EditText etPwd;

    public final EditText etUsername;

    public final Button ivDesktop;

    public final ImageView ivLang;

    public final CheckBox rbRemember;

    public final TabLayout tlType;

    public final TextView tvAppName;

    public final TextView tvAppUrl;

    public final TextView tvArea;

    public final TextView tvCompanyInfo;

    public final TextView tvVersion;

    public final View vDivider;

    /**
     * findViewById returns null for an id the layout lacks, so a field is null if the layout drops
     * that view.
     */
    private LoginFragmentLoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnLogin = rootView.findViewById(R.id.btn_login);
        this.etEmail = rootView.findViewById(R.id.et_email);
        this.etPwd = rootView.findViewById(R.id.et_pwd);
        this.etUsername = rootView.findViewById(R.id.et_username);
        this.ivDesktop = rootView.findViewById(R.id.iv_desktop);
        this.ivLang = rootView.findViewById(R.id.iv_lang);
        this.rbRemember = rootView.findViewById(R.id.rb_remember);
        this.tlType = rootView.findViewById(R.id.tlType);
        this.tvAppName = rootView.findViewById(R.id.tvAppName);
        this.tvAppUrl = rootView.findViewById(R.id.tvAppUrl);
        this.tvArea = rootView.findViewById(R.id.tv_area);
        this.tvCompanyInfo = rootView.findViewById(R.id.tvCompanyInfo);
        this.tvVersion = rootView.findViewById(R.id.tv_version);
        this.vDivider = rootView.findViewById(R.id.vDivider);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginFragmentLoginBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static LoginFragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so parent only supplies layout params, then added by
        // hand; passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.login_fragment_login, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LoginFragmentLoginBinding bind(View root) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new LoginFragmentLoginBinding((LinearLayout) root);
    }
}
