/*
 * Pairs an order id with an event type; if type is left out it defaults to TYPE_ORDER_PLACED, so
 * leaving without ordering must pass TYPE_NOT_ORDER.
 */
package com.priratix.meal.home.order.operate

/**
 * 订单事件，下单完成或未下单但离场
 */
data class OrderEvent(val orderId: Long, val type: Int = TYPE_ORDER_PLACED) {

    companion object {
        /**
         * 未下单，离开订单的场景
         */
        const val TYPE_NOT_ORDER = 0

        /**
         * 有提交下单的事件发生
         */
        const val TYPE_ORDER_PLACED = 1

    }
}
