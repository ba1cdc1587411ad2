/*
 * Bundles a boolean result, a text message and an OrderPricePackage, which alone may be null.
 */
package com.priratix.meal.home.business.pay.ui

data class CheckOrderPriceState(
    val state: Boolean,
    val msg: String,
    val pricePackage: OrderPricePackage?
)
