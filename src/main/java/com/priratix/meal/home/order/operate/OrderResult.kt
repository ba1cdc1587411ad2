package com.priratix.meal.home.order.operate

/**
 * 下单结果
 */
data class OrderResult(
    val state: Boolean,
    val msg: String, val orderId: Long
)
