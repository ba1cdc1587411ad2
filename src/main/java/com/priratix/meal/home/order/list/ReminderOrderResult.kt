package com.priratix.meal.home.order.list

/**
 * 催单请求结果
 */
data class ReminderOrderResult(
    val state:Boolean,
    val reminderState: Boolean = false,
    val msg:String = "")
