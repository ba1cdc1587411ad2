/*
 * Turns a click into one of three dialog actions on CustomerDeliveryInfoDialog, with the integer
 * passed at construction picking the action.
 */
package com.priratix.meal.home.business.customer.dialog;

import android.view.View;

public final class DeliveryInfoClickListener implements View.OnClickListener {
    public final int type;
    public final CustomerDeliveryInfoDialog dialog;

    public DeliveryInfoClickListener(CustomerDeliveryInfoDialog customerDeliveryInfoDialog, int i) {
        this.type = i;
        this.dialog = customerDeliveryInfoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 chooses a customer and type 1 chooses an operator; any other value, such as 2 or
        // -1, removes the delivery.
        switch (this.type) {
            case 0:
                CustomerDeliveryInfoDialog.onCustomerChooseClick(this.dialog, view);
                return;
            case 1:
                CustomerDeliveryInfoDialog.onOperatorChooseClick(this.dialog, view);
                return;
            default:
                CustomerDeliveryInfoDialog.onDeliveryRemoveClick(this.dialog, view);
                return;
        }
    }
}
