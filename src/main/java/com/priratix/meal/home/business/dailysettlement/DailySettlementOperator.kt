package com.priratix.meal.home.business.dailysettlement

/**
 * 操作员日结
 *
 * @param operatorId 操作员ID
 * @param operatorName 操作员名字
 * @param orderNumber 订单数量
 */
data class DailySettlementOperator(
    val operatorId: Long,
    val operatorName: String,
    val orderNumber: Int
)
