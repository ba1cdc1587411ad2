package com.priratix.meal.home.business.pay.ui

/**
 * 选择支付方式事件
 * @property event Int
 * @property payType Int
 * @constructor
 */
data class PayTypeEvent(
    val event: Int,
    val payType: Int,
    val position: Int,
    val list: List<PayInputData>?,
) {
    companion object {
        const val EVENT_ADD = 0
        /**
         * EVENT_CHOOSED carries the index of an existing entry with the same payType.
         */
        const val EVENT_CHOOSED = 1
    }
}
