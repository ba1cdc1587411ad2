/*
 * Holds one order search as an immutable value: a keyword with a numeric type code, a start and
 * end time as Long values, and an online flag.
 */
package com.priratix.meal.home.order.list

/**
 * 订单搜索条件
 */
data class OrderListSearch(
    val searchType: Int,
    val keyword: String,
    val startTime: Long,
    val endTime: Long,
    val online: Boolean
) {

    /**
     * The type codes run from 0 to 4, one per searchable field.
     */
    companion object {
        const val TYPE_ORDER_NO       = 0 // 订单号
        const val TYPE_SALER          = 1 // 收银员
        const val TYPE_CUSTOMER       = 2 // 会员
        const val TYPE_PRODUCT_NUMBER = 3 // 货号
        const val TYPE_MEMO           = 4 // 备注
    }
}
