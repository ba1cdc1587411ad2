/*
 * Implements ViewBinding with no fields or inflate methods; getRoot always returns null.
 */
package com.priratix.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CommonbusinessLayoutErrorBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
