/*
 * Binds meal_fragment_download_apk: a FrameLayout root and a single ProgressBar looked up by id.
 * inflate builds the tree and hands it to bind, which constructs the binding without checking for
 * a missing view.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_fragment_download_apk. */
public final class MealFragmentDownloadApkBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ProgressBar pbProgress;

    private MealFragmentDownloadApkBinding(FrameLayout rootView, ProgressBar pbProgress) {
        this.rootView = rootView;
        this.pbProgress = pbProgress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MealFragmentDownloadApkBinding inflate(LayoutInflater inflater) {
        // Returns a detached tree with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static MealFragmentDownloadApkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_fragment_download_apk, parent, false);
        // A null parent with attachToParent true throws NullPointerException from addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MealFragmentDownloadApkBinding bind(View rootView) {
        // A missing pbProgress id leaves the field null. A root that is not a FrameLayout throws
        // ClassCastException.
        return new MealFragmentDownloadApkBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.pbProgress));
    }
}
