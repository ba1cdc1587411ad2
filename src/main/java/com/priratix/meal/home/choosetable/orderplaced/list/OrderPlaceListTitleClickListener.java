/*
 * Routes clicks on a title row to OrderPlaceListTitleHolder. The event, the list data and a type
 * code are fixed per instance, and onClick passes the first two plus the clicked view to the
 * handler that the code picks.
 */
package com.priratix.meal.home.choosetable.orderplaced.list;

import android.view.View;

import com.priratix.commonlib.base.livedata.SingleLiveEvent;

// Forwards a click to the OrderPlaceListTitleHolder handler selected by type.
public final class OrderPlaceListTitleClickListener implements View.OnClickListener {
    /**
     * 0 picks onBatchClick, 1 picks onPressClick, and any other value picks onSingleClick.
     */
    public final int type;

    public final SingleLiveEvent event;

    public final OrderPlacedListData data;

    public OrderPlaceListTitleClickListener(SingleLiveEvent event, com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListData data, int type) {
        this.type = type;
        this.event = event;
        this.data = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.type) {
            case 0: {
                com.priratix.meal.home.choosetable.orderplaced.list.OrderPlaceListTitleHolder.onBatchClick(
                        this.event, this.data, view);
                return;
            }
            case 1: {
                com.priratix.meal.home.choosetable.orderplaced.list.OrderPlaceListTitleHolder.onPressClick(
                        this.event, this.data, view);
                return;
            }
            // Reached by every type other than 0 and 1, so an unknown code still goes to
            // onSingleClick.
            default: {
                com.priratix.meal.home.choosetable.orderplaced.list.OrderPlaceListTitleHolder.onSingleClick(
                        this.event, this.data, view);
            }
        }
    }
}
