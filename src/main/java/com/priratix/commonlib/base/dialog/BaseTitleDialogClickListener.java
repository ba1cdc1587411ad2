/*
 * Turns a click on a dialog view into a call to one of three static BaseTitleDialogFragment
 * handlers, picked by the action code fixed when the listener is built; the fragment and the
 * clicked view are passed through unchanged.
 */
package com.priratix.commonlib.base.dialog;

import android.view.View;

public final class BaseTitleDialogClickListener implements View.OnClickListener {
    public final int action;
    public final BaseTitleDialogFragment fragment;

    public BaseTitleDialogClickListener(BaseTitleDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseTitleDialogFragment fragment = this.fragment;
        // Only 0 and 1 are matched; any other value, such as 2 or -1, goes to invokeAction.
        switch (action) {
            case 0:
                BaseTitleDialogFragment.invokeClose(fragment, view);
                return;
            case 1:
                BaseTitleDialogFragment.invokeSecondaryAction(fragment, view);
                return;
            default:
                BaseTitleDialogFragment.invokeAction(fragment, view);
                return;
        }
    }
}
