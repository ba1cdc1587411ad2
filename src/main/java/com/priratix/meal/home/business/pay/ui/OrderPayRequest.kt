/*
 * Holds one order's payment data: order id, optional table, service rate and wiped change.
 */
package com.priratix.meal.home.business.pay.ui

/**
 * Each payment method has its own optional list of amounts, and a list never set stays null rather
 * than empty.
 */
data class OrderPayRequest(
    var tableId: Long?=null,
    val orderId: Long,
    val serviceRate: Double,
    val wipedChange: Double,
    var cashPays: List<OrderPayMoney>?=null,
    var debitPays: List<OrderPayMoney>?=null,
    var creditPays: List<OrderPayMoney>?=null,
    var vipPays: List<OrderPayMoney>?=null,
    var changes: List<OrderPayMoney>?=null,
    var aliPays: List<OrderPayMoney>?=null,
    var wechatPays: List<OrderPayMoney>?=null,
    var pixPays: List<OrderPayMoney>?=null,
    var useVouchers: List<OrderPayMoney>?=null
)
