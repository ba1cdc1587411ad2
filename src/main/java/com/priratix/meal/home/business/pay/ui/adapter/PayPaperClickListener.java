/*
 * Packs one click target, position and payload into a single View.OnClickListener. On click it
 * routes them by kind to PayPaperHolder's delete handler (kind 0), its root handler (kind 1), or
 * BannerAdapter.b. The first constructor takes the kind from its caller, while the banner
 * constructor fixes it at 2.
 */
package com.priratix.meal.home.business.pay.ui.adapter;

import android.view.View;

import com.priratix.commonlib.base.livedata.SingleLiveEvent;
import com.priratix.meal.home.business.pay.ui.PaperData;
import com.youth.banner.adapter.BannerAdapter;

/**
 * Click listener shared by pay paper items (kind 0 and 1) and banner items (kind 2).
 */
public final class PayPaperClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 falls to the banner branch, so this value alone decides whether
     * target is cast to SingleLiveEvent or to BannerAdapter.
     */
    public final int kind;
    public final Object target;
    public final int position;
    public final Object data;

    /**
     * Pass 0 or 1 here; any other kind makes onClick cast the SingleLiveEvent to BannerAdapter and
     * throw ClassCastException.
     */
    public PayPaperClickListener(SingleLiveEvent event, int position, PaperData data, int kind) {
        this.kind = kind;
        target = event;
        this.position = position;
        this.data = data;
    }

    public PayPaperClickListener(BannerAdapter target, Object data, int position) {
        kind = 2;
        this.target = target;
        this.data = data;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object data = this.data;
        Object target = this.target;
        switch (kind) {
            case 0:
                PayPaperHolder.onDeleteClick((SingleLiveEvent) target, position, (PaperData) data, view);
                return;
            case 1:
                PayPaperHolder.onRootClick((SingleLiveEvent) target, position, (PaperData) data, view);
                return;
            default:
                BannerAdapter.b((BannerAdapter) target, data, position, view);
                return;
        }
    }
}
