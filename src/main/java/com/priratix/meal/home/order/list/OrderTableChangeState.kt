package com.priratix.meal.home.order.list

/**
 * 订单切换-状态
 */
data class OrderTableChangeState(
    val state: Boolean,      // 状态
    val orderId: Long,       // 订单ID
    val position: Int,       // 列表的位置
    val msg: String = ""
)
