/*
 * Binds the font size screen: a FontSizeView slider and three preview text lines. inflate loads
 * the layout and passes the root to bind, which finds each view by id and throws on the first one
 * missing. The root is cast to LinearLayout.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.priratix.settings.R;
import com.priratix.settings.weiget.FontSizeView;

/**
 * Font size screen: the step slider and three preview lines.
 */
public final class CommonsettingsFragmentFontSizeBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    /**
     * A custom view from this module's widget package, found like any other child by its id.
     */
    public final FontSizeView fsvScale;
    public final TextView tvPreview1;
    public final TextView tvPreview2;
    public final TextView tvPreview3;

    /**
     * Only stores the views; null checks happen in bind.
     */
    public CommonsettingsFragmentFontSizeBinding(LinearLayout rootLayout, FontSizeView fsvScale, TextView tvPreview1, TextView tvPreview2, TextView tvPreview3) {
        this.rootLayout = rootLayout;
        this.fsvScale = fsvScale;
        this.tvPreview1 = tvPreview1;
        this.tvPreview2 = tvPreview2;
        this.tvPreview3 = tvPreview3;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given, so the root's layout params from the XML are not applied.
     */
    public static CommonsettingsFragmentFontSizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added afterwards. This keeps bind working on the layout
     * root, not on the parent, and requires a non-null parent when attachToParent is true.
     */
    public static CommonsettingsFragmentFontSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_fragment_font_size, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsFragmentFontSizeBinding bind(View root) {
        // id records the id being looked up, so a failed lookup reports that id.
        int id = 0;
        FontSizeView fsvScale = ViewBindings.findChildViewById(root, id = R.id.fsvScale);
        if (fsvScale == null) throw missing(root, id);
        TextView tvPreview1 = ViewBindings.findChildViewById(root, id = R.id.tvPreview1);
        if (tvPreview1 == null) throw missing(root, id);
        TextView tvPreview2 = ViewBindings.findChildViewById(root, id = R.id.tvPreview2);
        if (tvPreview2 == null) throw missing(root, id);
        TextView tvPreview3 = ViewBindings.findChildViewById(root, id = R.id.tvPreview3);
        if (tvPreview3 == null) throw missing(root, id);
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new CommonsettingsFragmentFontSizeBinding((LinearLayout) root, fsvScale, tvPreview1, tvPreview2, tvPreview3);
    }

    /**
     * The message carries the missing id's full resource name, resolved through the root's
     * resources.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
