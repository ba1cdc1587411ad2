/*
 * Describes one selectable payment option: a type code, an icon resource, a label and a mutable
 * checked flag.
 */
package com.priratix.meal.home.business.pay.ui

import androidx.annotation.DrawableRes

data class PayTypeData(
    val payType: Int,
    @DrawableRes val payResId: Int,
    val payName: String,
    var checked: Boolean = false) {
    companion object {
        const val TYPE_NONE = -1
    }
}
