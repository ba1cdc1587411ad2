/*
 * Carries one action taken on an order row: an event code from the constants below, the affected
 * order and its adapter position. Codes 0 to 6 are contiguous, and label preview uses 99.
 */
package com.priratix.meal.home.order.list

import com.priratix.databaselib.order.entity.OrderEntity

data class OrderListEvent(
    val event: Int,
    val data: OrderEntity,
    val position: Int
) {
    companion object {
        const val EVENT_MODIFY = 0
        const val EVENT_REMINDER = 1
        const val EVENT_SETTLE_ACCOUNT = 2
        const val EVENT_DETAILS = 3
        const val EVENT_RECEIPT = 4
        const val EVENT_SIDE_DISHES = 5
        const val EVENT_CHANGE_TABLE = 6

        const val EVENT_LABEL_PREVIEW = 99
    }
}
