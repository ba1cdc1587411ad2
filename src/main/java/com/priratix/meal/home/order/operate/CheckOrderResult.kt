/*
 * Holds the result of the check made before placing an order: a state code from the constants
 * below, a message and an order id.
 */
package com.priratix.meal.home.order.operate

/**
 * 判断是否下单的内部检测结果
 */
data class CheckOrderResult(
    val state: Int,
    val msg: String,
    val orderId: Long
) {
    companion object {

        /**
         * 未通过
         */
        const val STATE_FAIL = 0

        /**
         * 检测通过
         */
        const val STATE_PASS = 1

        /**
         * 已确认支付
         */
        const val STATE_PAID = 2

    }
}
