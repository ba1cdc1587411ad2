/*
 * Routes clicks on the common settings screen to static handlers on CommonSettingsFragment; each
 * listener instance carries the fragment and an integer that picks which handler runs.
 */
package com.priratix.settings.commonsettings;

import android.view.View;

public final class CommonSettingsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 to 4 select theme system, light, night, font size and language.
     */
    public final int clickId;
    public final CommonSettingsFragment fragment;

    public CommonSettingsClickListener(CommonSettingsFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Dispatches to the fragment handler selected by clickId.
        switch (this.clickId) {
            case 0:
                CommonSettingsFragment.onThemeSystemClick(this.fragment, view);
                break;
            case 1:
                CommonSettingsFragment.onThemeLightClick(this.fragment,view);
                break;
            case 2:
                CommonSettingsFragment.onThemeNightClick(this.fragment,view);
                break;
            case 3:
                CommonSettingsFragment.onFontSizeClick(this.fragment,view);
                break;
            case 4:
                CommonSettingsFragment.onLanguageClick(this.fragment,view);
                break;
            // Any other value, such as 5 or -1, falls through to the upload-log handler, so an
            // unknown id is never ignored.
            default:
                CommonSettingsFragment.onUploadLogClick(this.fragment,view);
                break;
        }
    }
}
