/*
 * Wraps the meal_dialog_download_apk layout, a FrameLayout root that the binding exposes both
 * through getRoot and as frameLayout.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

/** Binding of meal_dialog_download_apk. */
public final class MealDialogDownloadApkBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout frameLayout;

    private MealDialogDownloadApkBinding(FrameLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MealDialogDownloadApkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so that the returned view is the layout root, not parent, then adds it
     * to parent when asked; parent must be non-null in that case.
     */
    public static MealDialogDownloadApkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_download_apk, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No findViewById call is made: the root is cast once per argument, and a root that is not a
     * FrameLayout throws ClassCastException.
     */
    public static MealDialogDownloadApkBinding bind(View rootView) {
        return new MealDialogDownloadApkBinding((FrameLayout) rootView,
                (FrameLayout) rootView);
    }
}
