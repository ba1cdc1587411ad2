/*
 * Outcome of a payment check: a success flag plus an optional message.
 */
package com.priratix.meal.home.order.list

data class CheckOrderPayResult(
    val state: Boolean,
    val msg: String = "",
)
