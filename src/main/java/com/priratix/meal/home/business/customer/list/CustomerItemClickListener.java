package com.priratix.meal.home.business.customer.list;

import android.view.View;

import com.priratix.commonlib.base.livedata.SingleLiveEvent;
import com.priratix.databaselib.data.CustomerData;

/**
 * Forwards a click on a customer list row to one of two static handlers on CustomerListHolder,
 * passing the live event, the holder and the row's CustomerData. The handler is fixed when the
 * listener is built, and only the order of the constructor arguments selects it.
 */
public final class CustomerItemClickListener implements View.OnClickListener {
    public final int type;
    public final SingleLiveEvent event;
    public final CustomerListHolder holder;
    public final CustomerData customerData;

    /**
     * Holder before event sets type 1, so clicks go to onItemChildClick.
     */
    public CustomerItemClickListener(CustomerListHolder customerListHolder, SingleLiveEvent singleLiveEvent, CustomerData customerData) {
        this.type = 1;
        this.event = singleLiveEvent;
        this.holder = customerListHolder;
        this.customerData = customerData;
    }

    /**
     * Event before holder sets type 0, so clicks go to onItemClick; swapping the first two
     * arguments changes the handler without any compile error.
     */
    public CustomerItemClickListener(SingleLiveEvent singleLiveEvent, CustomerListHolder customerListHolder, CustomerData customerData) {
        this.type = 0;
        this.event = singleLiveEvent;
        this.holder = customerListHolder;
        this.customerData = customerData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SingleLiveEvent singleLiveEvent = this.event;
        CustomerListHolder customerListHolder = this.holder;
        CustomerData customerData = this.customerData;
        // Only type 0 goes to the item handler; 1, and any other value, goes to the child handler.
        switch (this.type) {
            case 0:
                CustomerListHolder.onItemClick(singleLiveEvent, customerListHolder, customerData, view);
                return;
            default:
                CustomerListHolder.onItemChildClick(singleLiveEvent, customerListHolder, customerData, view);
                return;
        }
    }
}
