/*
 * Shows a toast, either from a string resource or from plain text, through ToastShower.
 */
package com.priratix.commonlib.ext

import androidx.annotation.StringRes

import com.priratix.commonlib.base.BaseApplication

import toast.ToastMessage
import toast.ToastShower

fun showToast(@StringRes stringId: Int) {
    // BaseApplication.INSTANCE must already be set before this runs.
    val message = BaseApplication.INSTANCE.getString(stringId)
    showToast(message)
}

fun showToast(message: String) {
    val toastMessage = ToastMessage()
    toastMessage.message = message
    ToastShower.show(toastMessage)
}
