package com.priratix.meal.home.order.list

//查询到订单信息，用于合单的界面显示
data class RemoteOrderDetailMergeResult(
    val state: Boolean,
    val msg: String = "")
