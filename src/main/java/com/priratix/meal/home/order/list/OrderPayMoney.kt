package com.priratix.meal.home.order.list

/**
 * 钱
 */
data class OrderPayMoney (
    val amount: Double,
    val currencyId: Long,
    val name: String,
    val code: String,
    val exchangeRate: Double,
    val decimals: Int
)
