/*
 * Runs the given block once with the order and suspends until it finishes.
 */
package com.priratix.meal.home.business.pay.ui

import com.priratix.databaselib.order.entity.OrderEntity

suspend fun runInCheckOrderBody(block: suspend (OrderEntity) -> Unit, order: OrderEntity) {
    block(order)
}
