package com.priratix.meal.home.order.operate

/**
 * 松开移除后是否删除订单判断返回结果
 */
data class OrderCancelState(val state: Boolean, val msg: String = "")
