/*
 * Plain dialog with a transparent theme that shows a fixed loading layout as soon as it is
 * constructed.
 */
package com.priratix.commonlib.base.dialog

import android.app.Dialog
import android.content.Context
import com.priratix.commonlib.R

class BaseLoadingDialog(context: Context) : Dialog(context, R.style.commonlib_DialogTransparentTheme) {

    init {
        setContentView(R.layout.commonlib_dialog_loading)
    }
}
