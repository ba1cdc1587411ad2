/*
 * Sends a click to a static handler on BaseChooseProductFragment, picked by the clickId given at
 * construction, so one listener class can serve several buttons.
 */
package com.priratix.meal.home.base;

import android.view.View;

public final class BaseChooseProductClickListener implements View.OnClickListener {
    public final BaseChooseProductFragment fragment;
    public final int clickId;

    public BaseChooseProductClickListener(BaseChooseProductFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // clickId 0 calls onClearClick and 1 calls onDiscountClick; every other value, such as 2
        // or -1, goes to onAdditionalInfoClick.
        switch (clickId) {
            case 0:
                BaseChooseProductFragment.onClearClick(fragment, v);
                break;
            case 1:
                BaseChooseProductFragment.onDiscountClick(fragment, v);
                break;
            default:
                BaseChooseProductFragment.onAdditionalInfoClick(fragment, v);
        }
    }
}
