/*
 * Binds the common settings screen to typed fields: the theme radio group and its three buttons,
 * the font scale and language texts, the language icon, and five row layouts. inflate loads the
 * layout and passes its root to bind. bind looks up each child by id in field order and throws on
 * the first one it can't find. The root is cast to ScrollView, so the layout's root must be one.
 */
package com.priratix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.priratix.settings.R;

/**
 * Common settings: theme, font size, language, cache, log upload and about rows.
 */
public final class CommonsettingsFragmentCommonSettingsBinding implements ViewBinding {
    /**
     * The layout's root; getRoot returns it.
     */
    public final ScrollView rootLayout;
    /**
     * The group and each of its buttons are bound separately, so code can set or read either one
     * directly.
     */
    public final RadioGroup rgThemeMode;
    public final RadioButton rbThemeSystem;
    public final RadioButton rbThemeLight;
    public final RadioButton rbThemeNight;
    public final TextView tvFontScale;
    public final TextView tvLanguage;
    public final ImageView ivLanguageIcon;
    /**
     * These five row containers sit beside the texts and icon above, each bound by its own id.
     */
    public final LinearLayout llFontSize;
    public final LinearLayout llLanguage;
    public final LinearLayout llClearCache;
    public final LinearLayout llUploadLog;
    public final LinearLayout llAboutApp;

    /**
     * Takes views that were already found and does no checks; bind is what guarantees none are
     * null.
     */
    public CommonsettingsFragmentCommonSettingsBinding(ScrollView rootLayout, RadioGroup rgThemeMode, RadioButton rbThemeSystem, RadioButton rbThemeLight, RadioButton rbThemeNight, TextView tvFontScale, TextView tvLanguage, ImageView ivLanguageIcon, LinearLayout llFontSize, LinearLayout llLanguage, LinearLayout llClearCache, LinearLayout llUploadLog, LinearLayout llAboutApp) {
        this.rootLayout = rootLayout;
        this.rgThemeMode = rgThemeMode;
        this.rbThemeSystem = rbThemeSystem;
        this.rbThemeLight = rbThemeLight;
        this.rbThemeNight = rbThemeNight;
        this.tvFontScale = tvFontScale;
        this.tvLanguage = tvLanguage;
        this.ivLanguageIcon = ivLanguageIcon;
        this.llFontSize = llFontSize;
        this.llLanguage = llLanguage;
        this.llClearCache = llClearCache;
        this.llUploadLog = llUploadLog;
        this.llAboutApp = llAboutApp;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given, so the root's XML layout params are not applied.
     */
    public static CommonsettingsFragmentCommonSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false makes the inflater return the layout root itself, which
     * bind needs. The manual addView then does the attaching, so parent must be non-null when
     * attachToParent is true.
     */
    public static CommonsettingsFragmentCommonSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commonsettings_fragment_common_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CommonsettingsFragmentCommonSettingsBinding bind(View root) {
        // Each lookup assigns id before searching, so on a miss the exception names the id just
        // tried.
        int id = 0;
        // The order of the checks only decides which missing view gets reported when several are
        // absent.
        RadioGroup rgThemeMode = ViewBindings.findChildViewById(root, id = R.id.rgThemeMode);
        if (rgThemeMode == null) throw missing(root, id);
        RadioButton rbThemeSystem = ViewBindings.findChildViewById(root, id = R.id.rbThemeSystem);
        if (rbThemeSystem == null) throw missing(root, id);
        RadioButton rbThemeLight = ViewBindings.findChildViewById(root, id = R.id.rbThemeLight);
        if (rbThemeLight == null) throw missing(root, id);
        RadioButton rbThemeNight = ViewBindings.findChildViewById(root, id = R.id.rbThemeNight);
        if (rbThemeNight == null) throw missing(root, id);
        TextView tvFontScale = ViewBindings.findChildViewById(root, id = R.id.tvFontScale);
        if (tvFontScale == null) throw missing(root, id);
        TextView tvLanguage = ViewBindings.findChildViewById(root, id = R.id.tvLanguage);
        if (tvLanguage == null) throw missing(root, id);
        ImageView ivLanguageIcon = ViewBindings.findChildViewById(root, id = R.id.ivLanguageIcon);
        if (ivLanguageIcon == null) throw missing(root, id);
        LinearLayout llFontSize = ViewBindings.findChildViewById(root, id = R.id.llFontSize);
        if (llFontSize == null) throw missing(root, id);
        LinearLayout llLanguage = ViewBindings.findChildViewById(root, id = R.id.llLanguage);
        if (llLanguage == null) throw missing(root, id);
        LinearLayout llClearCache = ViewBindings.findChildViewById(root, id = R.id.llClearCache);
        if (llClearCache == null) throw missing(root, id);
        LinearLayout llUploadLog = ViewBindings.findChildViewById(root, id = R.id.llUploadLog);
        if (llUploadLog == null) throw missing(root, id);
        LinearLayout llAboutApp = ViewBindings.findChildViewById(root, id = R.id.llAboutApp);
        if (llAboutApp == null) throw missing(root, id);
        // The cast throws ClassCastException if the layout root is not a ScrollView.
        return new CommonsettingsFragmentCommonSettingsBinding((ScrollView) root, rgThemeMode, rbThemeSystem, rbThemeLight, rbThemeNight, tvFontScale, tvLanguage, ivLanguageIcon, llFontSize, llLanguage, llClearCache, llUploadLog, llAboutApp);
    }

    /**
     * Builds, without throwing, the exception bind throws; the message carries the id's full
     * resource name.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
