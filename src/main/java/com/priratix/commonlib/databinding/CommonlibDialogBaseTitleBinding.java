/*
 * Implements ViewBinding through getRoot alone, with no view fields, constructor or inflate
 * helpers.
 */
package com.priratix.commonlib.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CommonlibDialogBaseTitleBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
