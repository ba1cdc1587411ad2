/*
 * Binds the login_fragment_netconfig layout, whose root view is itself the RadioGroup, together
 * with its two radio buttons, which bind looks up by id.
 */
package com.priratix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.login.R;

public final class LoginFragmentNetconfigBinding implements ViewBinding {
    private final RadioGroup rootView;

    /**
     * The same object as rootView, exposed under the group's own field name.
     */
    public final RadioGroup rgNetConfig;

    public final RadioButton rbNetOffical;

    public final RadioButton rbNetTest;

    private LoginFragmentNetconfigBinding(RadioGroup rootView, RadioButton rbNetOffical, RadioButton rbNetTest) {
        this.rootView = rootView;
        this.rgNetConfig = rootView;
        this.rbNetOffical = rbNetOffical;
        this.rbNetTest = rbNetTest;
    }

    @Override
    public RadioGroup getRoot() {
        return rootView;
    }

    public static LoginFragmentNetconfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginFragmentNetconfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params, then added when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.login_fragment_netconfig, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LoginFragmentNetconfigBinding bind(View root) {
        // The cast fails unless the root view is a RadioGroup, and a missing button id leaves that
        // field null.
        return new LoginFragmentNetconfigBinding((RadioGroup) root, root.findViewById(R.id.rbNetOffical),
                root.findViewById(R.id.rbNetTest));
    }
}
