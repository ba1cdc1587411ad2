/*
 * Routes clicks on an order product row to OrderPlaceListItemHolder. Each instance fixes the
 * event, the product entity and a type code, and onClick passes the first two plus the view to the
 * handler that the code selects.
 */
package com.priratix.meal.home.choosetable.orderplaced.list;

import android.view.View;

import com.priratix.commonlib.base.livedata.SingleLiveEvent;
import com.priratix.databaselib.order.entity.OrderProductEntity;

// Forwards a click to the OrderPlaceListItemHolder handler selected by type.
public final class OrderPlaceListItemClickListener implements View.OnClickListener {
    /**
     * 0 selects onReturnDishesClick, 1 selects onModifyClick, and every other value selects
     * onPrintClick.
     */
    public final int type;

    public final SingleLiveEvent event;

    public final OrderProductEntity entity;

    public OrderPlaceListItemClickListener(SingleLiveEvent event, OrderProductEntity entity, int type) {
        this.type = type;
        this.event = event;
        this.entity = entity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.type) {
            case 0: {
                com.priratix.meal.home.choosetable.orderplaced.list.OrderPlaceListItemHolder.onReturnDishesClick(
                        this.event, this.entity, view);
                return;
            }
            case 1: {
                com.priratix.meal.home.choosetable.orderplaced.list.OrderPlaceListItemHolder.onModifyClick(
                        this.event, this.entity, view);
                return;
            }
            // Any type besides 0 and 1 lands here, so an unknown code reaches onPrintClick rather
            // than being ignored.
            default: {
                com.priratix.meal.home.choosetable.orderplaced.list.OrderPlaceListItemHolder.onPrintClick(
                        this.event, this.entity, view);
            }
        }
    }
}
