/*
 * Holds the root view of an inflated layout and its flContainer child. Both inflate overloads
 * inflate the layout and pass its root to bind, which casts the root and looks up the child by id.
 */
package com.priratix.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priratix.commonlib.R;

/**
 * getRoot returns rootLayout, the ConstraintLayout, not the FrameLayout held in flContainer.
 */
public final class CommonlibActivityBaseFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout flContainer;

    public CommonlibActivityBaseFragmentBinding(ConstraintLayout rootLayout, FrameLayout flContainer) {
        this.rootLayout = rootLayout;
        this.flContainer = flContainer;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static CommonlibActivityBaseFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonlibActivityBaseFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // so bind always gets that root; attaching is then done by hand.
        View root = inflater.inflate(R.layout.commonlib_activity_base_fragment, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonlibActivityBaseFragmentBinding bind(View root) {
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new CommonlibActivityBaseFragmentBinding((ConstraintLayout) root, root.findViewById(R.id.flContainer));
    }
}
