/*
 * Binds a list layout whose root is a LoadFrameLayout holding a RecyclerView. inflate loads the
 * layout and passes its root to bind, which casts the root and looks up the list by id.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priratix.commonbusiness.widget.LoadFrameLayout;
import com.priratix.settings.R;

/**
 * Label or ticket settings list: the loading frame (also the root) around the item list.
 */
public final class CommonsettingsFragmentSettingsContentBaseListBinding implements ViewBinding {
    /**
     * The loading frame is the root itself, so getRoot returns this field.
     */
    public final LoadFrameLayout loadLayout;
    public final RecyclerView rvContent;

    /**
     * Stores both views without checks.
     */
    public CommonsettingsFragmentSettingsContentBaseListBinding(LoadFrameLayout loadLayout, RecyclerView rvContent) {
        this.loadLayout = loadLayout;
        this.rvContent = rvContent;
    }

    @Override
    public final View getRoot() {
        return loadLayout;
    }

    public static CommonsettingsFragmentSettingsContentBaseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so that bind receives the layout root; parent must be non-null when
     * attachToParent is true.
     */
    public static CommonsettingsFragmentSettingsContentBaseListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_fragment_settings_content_base_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsFragmentSettingsContentBaseListBinding bind(View root) {
        // The list is found with plain findViewById and is not checked. A layout without rvContent
        // therefore leaves the field null instead of throwing as the other bindings do.
        return new CommonsettingsFragmentSettingsContentBaseListBinding((LoadFrameLayout) root,
                (RecyclerView) root.findViewById(R.id.rvContent));
    }
}
