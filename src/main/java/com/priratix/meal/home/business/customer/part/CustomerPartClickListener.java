package com.priratix.meal.home.business.customer.part;

import android.view.View;

/**
 * Sends a click on the customer part to CustomerPartFragment: type 0 opens customer selection, and
 * any other value clears the chosen customer.
 */
public final class CustomerPartClickListener implements View.OnClickListener {
    public final int type;
    public final CustomerPartFragment fragment;

    public CustomerPartClickListener(CustomerPartFragment customerPartFragment, int i) {
        this.type = i;
        this.fragment = customerPartFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects; 1, 2 or a negative type all clear the customer.
        switch (this.type) {
            case 0:
                CustomerPartFragment.onCustomerSelectClick(this.fragment, view);
                return;
            default:
                CustomerPartFragment.onClearCustomerClick(this.fragment, view);
                return;
        }
    }
}
