/*
 * Describes one failed cancellation with the order's id, order number and error text.
 */
package com.priratix.meal.home.order.operate

data class OrderCancelMsg(
    val id: Long,
    val orderNo: String,
    val error: String
)
