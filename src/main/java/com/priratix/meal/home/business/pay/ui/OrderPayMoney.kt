/*
 * Pairs a paid amount with a currency id, and both must be given.
 */
package com.priratix.meal.home.business.pay.ui

data class OrderPayMoney(
    val paidPrice: Double,
    val currencyId: Long
)
