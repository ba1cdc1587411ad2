/*
 * Dispatches an OnContextAvailableListener callback to the inject method of one of eleven activity
 * base types, chosen by an integer index fixed at construction. One listener class serves all
 * these activities: the holder passes itself and its index, and when the context becomes available
 * the activity is cast to the matching type and injected. Indices 0 through 9 each select one
 * type, and every other value falls through to the splash activity.
 */
package com.priratix.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.priratix.commonlib.base.view.BaseFragmentActivity;
import com.priratix.meal.home.Hilt_HomeActivity;
import com.priratix.meal.home.business.customer.Hilt_CustomerActivity;
import com.priratix.meal.home.business.dailysettlement.Hilt_DailySettlementActivity;
import com.priratix.meal.home.business.testlist.Hilt_TestListActivity;
import com.priratix.netconfig.Hilt_NetConfigActivity;
import com.priratix.settings.commonsettings.Hilt_CommonSettingsActivity;
import com.priratix.settings.font.Hilt_FontSizeActivity;
import com.priratix.settings.printer.Hilt_PrinterActivity;
import com.priratix.settings.settings.Hilt_SettingsActivity;
import com.priratix.splash.Hilt_SplashActivity;

/** Shared context listener that triggers injection for the activity type selected by index. */
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Picks the cast target in onContextAvailable; it must agree with the runtime class of
     * activity, or the cast throws ClassCastException.
     */
    public final int index;

    /**
     * The activity to inject, fixed for the listener's lifetime because the field is final.
     */
    public final BaseFragmentActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        // Each case returns right after its inject call, so exactly one inject runs; e.g. index 3
        // casts to the daily settlement type, while 10 or -1 skips every case and reaches the
        // splash cast.
        switch (index) {
            case 0:
                ((Hilt_LoginActivity) this.activity).inject();
                return;
            case 1:
                ((Hilt_HomeActivity) this.activity).inject();
                return;
            case 2:
                ((Hilt_CustomerActivity) this.activity).inject();
                return;
            case 3:
                ((Hilt_DailySettlementActivity) this.activity).inject();
                return;
            case 4:
                ((Hilt_TestListActivity) this.activity).inject();
                return;
            case 5:
                ((Hilt_NetConfigActivity) this.activity).inject();
                return;
            case 6:
                ((Hilt_CommonSettingsActivity) this.activity).inject();
                return;
            case 7:
                ((Hilt_FontSizeActivity) this.activity).inject();
                return;
            case 8:
                ((Hilt_PrinterActivity) this.activity).inject();
                return;
            case 9:
                ((Hilt_SettingsActivity) this.activity).inject();
                return;
        };
        ((Hilt_SplashActivity) this.activity).inject();
    }

    /**
     * Nothing is checked here, so a mismatched activity and index only fails later, when the
     * context arrives.
     */
    public ActivityInjector(BaseFragmentActivity activity, int index ){
        this.index = index;
        this.activity = activity;
    }
}
