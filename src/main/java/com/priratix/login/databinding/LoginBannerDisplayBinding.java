/*
 * Implements the androidx ViewBinding interface, whose one required method is getRoot.
 */
package com.priratix.login.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LoginBannerDisplayBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
