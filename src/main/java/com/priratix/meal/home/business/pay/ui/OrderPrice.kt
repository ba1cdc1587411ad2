package com.priratix.meal.home.business.pay.ui

/**
 * 订单价格
 * @property switchServerCharge Boolean 开关服务费
 * @property priceText String 显示的价格
 * @property wipedZeroText String 经过抹零后的价格文本
 * @property serverChargeText String 服务费用文本
 * @property priceDescText String 价格描述文本
 */
data class OrderPrice(
    val switchServerCharge: Boolean = false,
    val priceText: String,
    val wipedZeroText: String,
    val serverChargeText: String,
    val priceDescText: String
)
