package com.priratix.meal.home.order.list

/**
 * 点击正在处理订单的数据，需要返回的数据
 */
data class OrderToOrderPlaced(
    val orderId: Long,
    val tableId: Long,
    val tableName: String,
    val peopleNumber: Int,
    var shoppingCartId: Long
)
