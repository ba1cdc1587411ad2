/*
 * Groups paid amounts by payment method, with a list per method; each OrderPayMoney entry carries
 * its own currency, exchange rate and decimals.
 */
package com.priratix.meal.home.order.list

data class OrderPayInfo(
    val paidAlipays: List<OrderPayMoney>,
    val paidCashes: List<OrderPayMoney>,
    val paidCredits: List<OrderPayMoney>,
    val paidDebits: List<OrderPayMoney>,
    val paidPixs: List<OrderPayMoney>,
    val paidVipCards: List<OrderPayMoney>,
    val paidWeChats: List<OrderPayMoney>
)
