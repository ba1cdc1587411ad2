/*
 * Pairs an integer state code and a message that defaults to empty with one OrderProductEntity.
 */
package com.priratix.meal.home.choosetable.orderplaced

import com.priratix.databaselib.order.entity.OrderProductEntity

data class CheckRemoteOrderPayResultAsProduct(
    val state: Int,
    val msg: String = "",
    val product: OrderProductEntity
)
