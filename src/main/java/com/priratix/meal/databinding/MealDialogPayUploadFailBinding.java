/*
 * Binds meal_dialog_pay_upload_fail, a LinearLayout root holding two TextViews, tvIgnore and
 * tvRetryUpload, that callers reach directly through public fields. Instances come from inflate,
 * which builds and optionally attaches the tree before calling bind, or from bind on an existing
 * tree.
 */
package com.priratix.meal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priratix.meal.R;

public final class MealDialogPayUploadFailBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final android.widget.TextView tvIgnore;
    public final android.widget.TextView tvRetryUpload;

    public MealDialogPayUploadFailBinding(android.widget.LinearLayout rootView, android.widget.TextView tvIgnore, android.widget.TextView tvRetryUpload) {
        this.rootView = rootView;
        this.tvIgnore = tvIgnore;
        this.tvRetryUpload = tvRetryUpload;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MealDialogPayUploadFailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MealDialogPayUploadFailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_dialog_pay_upload_fail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup returns null for an id not in the tree, leaving that field null; the explicit
     * casts throw ClassCastException if a view has another type.
     */
    public static MealDialogPayUploadFailBinding bind(View root) {
        return new MealDialogPayUploadFailBinding((android.widget.LinearLayout) root,
                (android.widget.TextView) root.findViewById(R.id.tvIgnore),
                (android.widget.TextView) root.findViewById(R.id.tvRetryUpload));
    }
}
