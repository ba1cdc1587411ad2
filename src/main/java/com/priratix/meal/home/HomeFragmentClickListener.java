/*
 * Routes a view click to one of HomeFragment's static tab handlers. The handler is chosen by the
 * clickId fixed at construction, so one class can serve several tabs.
 */
package com.priratix.meal.home;

import android.view.View;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int clickId;

    public HomeFragmentClickListener(HomeFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // For example, clickId 2 calls onTakeAwayTabClick; any value outside 0 to 3, such as -1 or
        // 5, falls to onOtherTabClick.
        switch (clickId) {
            case 0:
                HomeFragment.onChooseTableTabClick(fragment, v);
                break;
            case 1:
                HomeFragment.onChooseProductTabClick(fragment, v);
                break;
            case 2:
                HomeFragment.onTakeAwayTabClick(fragment, v);
                break;
            case 3:
                HomeFragment.onOrderTabClick(fragment, v);
                break;
            default:
                HomeFragment.onOtherTabClick(fragment, v);
        }
    }
}
