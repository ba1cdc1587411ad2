/*
 * Pairs an order entity with an Int position, both required.
 */
package com.priratix.meal.home.order.list

import com.priratix.databaselib.order.entity.OrderEntity

data class TableChangeData(val orderEntity: OrderEntity, val position: Int)
