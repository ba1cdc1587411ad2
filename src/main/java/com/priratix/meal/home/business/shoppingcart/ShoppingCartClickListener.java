/*
 * Binds one shopping cart product and an event stream into a View.OnClickListener. On click it
 * passes both, plus the view, to one of ShoppingCartProductListHolder's item, add or label
 * handlers, chosen by kind.
 */
package com.priratix.meal.home.business.shoppingcart;

import android.view.View;

import com.priratix.commonlib.base.livedata.SingleLiveEvent;
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity;

/**
 * Click listener for shopping cart product items; {@code kind} selects the handler.
 */
public final class ShoppingCartClickListener implements View.OnClickListener {
    /**
     * 0 selects onItemClicked and 1 selects onAddClicked. Any other value, including the 2 set by
     * the two-argument constructor, selects onLabelClicked.
     */
    public final int kind;
    public final SingleLiveEvent event;
    public final ShoppingCartProductEntity entity;

    public ShoppingCartClickListener(SingleLiveEvent eventLiveData, ShoppingCartProductEntity item, int kind) {
        this.kind = kind;
        event = eventLiveData;
        entity = item;
    }

    /**
     * The reversed argument order distinguishes this overload, which always yields the label
     * handler.
     */
    public ShoppingCartClickListener(ShoppingCartProductEntity entity, SingleLiveEvent event) {
        kind = 2;
        this.entity = entity;
        this.event = event;
    }


    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ShoppingCartProductEntity entity = this.entity;
        SingleLiveEvent event = this.event;
        switch (kind) {
            case 0:
                ShoppingCartProductListHolder.onItemClicked(event, entity, view);
                return;
            case 1:
                ShoppingCartProductListHolder.onAddClicked(event, entity, view);
                return;
            default:
                ShoppingCartProductListHolder.onLabelClicked(event, entity, view);
                return;
        }
    }
}
