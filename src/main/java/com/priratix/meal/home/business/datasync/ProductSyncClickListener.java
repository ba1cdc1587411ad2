/*
 * Routes a click to one of three ProductSyncDialog handlers, chosen by the index fixed when the
 * listener is built, so one class serves several views of the dialog.
 */
package com.priratix.meal.home.business.datasync;

import android.view.View;

public final class ProductSyncClickListener implements View.OnClickListener {
    /**
     * Index 0 and 1 select the first two handlers, and every other value selects the third.
     */
    public final int index;
    public final ProductSyncDialog dialog;

    public ProductSyncClickListener(ProductSyncDialog productSyncDialog, int index) {
        this.index = index;
        this.dialog = productSyncDialog;
    }

    @Override
    public final void onClick(View view) {
        ProductSyncDialog productSyncDialog = this.dialog;
        switch (index) {
            case 0:
                ProductSyncDialog.onFirstActionClick(productSyncDialog, view);
                return;
            case 1:
                ProductSyncDialog.onSecondActionClick(productSyncDialog, view);
                return;
            default:
                ProductSyncDialog.onThirdActionClick(productSyncDialog, view);
                return;
        }
    }
}
