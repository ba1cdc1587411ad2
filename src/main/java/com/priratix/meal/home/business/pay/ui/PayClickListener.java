/*
 * Routes a click to one of four PayFragment handlers, chosen by the index fixed at construction,
 * so a single class serves several views.
 */
package com.priratix.meal.home.business.pay.ui;

import android.view.View;

public final class PayClickListener implements View.OnClickListener {
    /**
     * Values 0 to 2 pick the first three handlers, and any other value picks the fourth.
     */
    public final int index;
    public final PayFragment fragment;

    public PayClickListener(PayFragment payFragment, int index) {
        this.index = index;
        this.fragment = payFragment;
    }

    @Override
    public final void onClick(View view) {
        PayFragment payFragment = this.fragment;
        switch (index) {
            case 0:
                PayFragment.onFirstActionClick(payFragment, view);
                return;
            case 1:
                PayFragment.onSecondActionClick(payFragment, view);
                return;
            case 2:
                PayFragment.onThirdActionClick(payFragment, view);
                return;
            default:
                PayFragment.onFourthActionClick(payFragment, view);
                return;
        }
    }
}
