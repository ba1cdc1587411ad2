/*
 * Lets one listener class serve four OrderPlacedFragment actions: the type chosen at construction
 * picks which static handler receives the fragment and the clicked view.
 */
package com.priratix.meal.home.choosetable.orderplaced;

import android.view.View;

// Forwards a click to the OrderPlacedFragment handler selected by type.
public final class OrderPlacedClickListener implements View.OnClickListener {
    /**
     * Codes 0, 1 and 2 pick onAddProductClick, onChangeTableClick and onDiscountClick; any other
     * value, negative ones included, falls to onReminderOrderClick.
     */
    public final int type;

    public final OrderPlacedFragment fragment;

    public OrderPlacedClickListener(com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.type) {
            case 0: {
                com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment.onAddProductClick(
                        this.fragment, view);
                return;
            }
            case 1: {
                com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment.onChangeTableClick(
                        this.fragment, view);
                return;
            }
            case 2: {
                com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment.onDiscountClick(
                        this.fragment, view);
                return;
            }
            // Catches every type not matched above, so an unexpected code still reaches
            // onReminderOrderClick rather than doing nothing.
            default: {
                com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment.onReminderOrderClick(
                        this.fragment, view);
            }
        }
    }
}
