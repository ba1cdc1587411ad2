package com.priratix.meal.home.business.pay.ui

/**
 * 服务费
 * @property show Boolean 是否显示
 * @property serverCharge Double 服务费
 * @constructor
 */
data class ServerChargeData(
    val show: Boolean,
    val serverCharge: Double,
)
