/*
 * Describes one payment entry, where only payBalance may be omitted and then defaults to zero.
 */
package com.priratix.meal.home.business.pay.ui

data class OrderPayMethod(
    val price: Double,
    val payName: String,
    val payMoneyId: Long,
    val payType: Int,
    val payBalance: Double = 0.0,
)
