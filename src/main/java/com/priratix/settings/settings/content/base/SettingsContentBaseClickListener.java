/*
 * Forwards a click to one of two static handlers in SettingsContentBaseListHolder, passing the
 * stored live data, item and clicked view.
 */
package com.priratix.settings.settings.content.base;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public final class SettingsContentBaseClickListener implements View.OnClickListener {
    public final SettingsContentBaseItem item;
    public final int type;
    public final MutableLiveData liveData;

    public SettingsContentBaseClickListener(MutableLiveData liveData, SettingsContentBaseItem item, int type) {
        this.type = type;
        this.liveData = liveData;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 picks the int-value handler; any other type, such as 1 or -1, goes to the
        // string-value handler.
        switch (type) {
            case 0:
                SettingsContentBaseListHolder.onIntValueClick(liveData, item, view);
                break;
            default:
                SettingsContentBaseListHolder.onStringValueClick(liveData, item, view);
                break;
        }
    }
}
