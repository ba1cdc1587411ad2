/*
 * Outcome of loading one local order: a success flag, a message, and the order with its product
 * rows when found.
 */
package com.priratix.meal.home.order.list

import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity

data class LocalOrderDetails(
    val state: Boolean,
    val msg: String = "",
    val orderDetails: OrderEntity? = null,
    val orderProductList: List<OrderProductEntity>? = null
)
