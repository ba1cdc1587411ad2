/*
 * Routes a click to one of five DataSyncFragment handlers. The choice rests on the index fixed at
 * construction, so one class can serve several views, each with its own instance.
 */
package com.priratix.meal.home.business.datasync;

import android.view.View;

public final class DataSyncClickListener implements View.OnClickListener {
    /**
     * Picks the handler. Values 0 to 3 select the first four handlers, and any other value,
     * including negatives or 4, falls to the fifth.
     */
    public final int index;
    public final DataSyncFragment fragment;

    public DataSyncClickListener(DataSyncFragment dataSyncFragment, int index) {
        this.index = index;
        this.fragment = dataSyncFragment;
    }

    @Override
    public final void onClick(View view) {
        DataSyncFragment dataSyncFragment = this.fragment;
        switch (index) {
            case 0:
                DataSyncFragment.onFirstActionClick(dataSyncFragment, view);
                return;
            case 1:
                DataSyncFragment.onSecondActionClick(dataSyncFragment, view);
                return;
            case 2:
                DataSyncFragment.onThirdActionClick(dataSyncFragment, view);
                return;
            case 3:
                DataSyncFragment.onFourthActionClick(dataSyncFragment, view);
                return;
            default:
                DataSyncFragment.onFifthActionClick(dataSyncFragment, view);
                return;
        }
    }
}
