/*
 * Bundles an order's amounts as plain Double values, with its pay methods in a map keyed by
 * string.
 */
package com.priratix.meal.home.business.pay.ui

/**
 * Every field must be passed in, since none has a default value.
 */
data class OrderPricePackage(
    val orderPrice: Double,
    val orderWithTaxPrice: Double,
    val orderFullPrice: Double,
    val fullWithServicePrice: Double,
    val payablePrice: Double,
    val taxRatePrice: Double,
    val serverCharge: Double,
    val serverChargePrice: Double,
    val wipedZero: Double,
    val farePrice: Double,
    //订单未核销价格
    val unpaidPrice: Double,
    val payMethodMap: Map<String, OrderPayMethod>
)
