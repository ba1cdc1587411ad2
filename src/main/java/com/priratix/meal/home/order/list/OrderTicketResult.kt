package com.priratix.meal.home.order.list

import android.graphics.Bitmap

/**
 * 订单打印请求结果类
 */
data class OrderTicketResult(
    val state: Boolean,
    val msg: String = "",
    val bitmap: Bitmap? = null
)
