/*
 * Holds settlement figures as mutable fields: order totals and charges, an order count, currency
 * display settings and a sum for each payment method.
 */
package com.priratix.databaselib.data

/**
 * Only moneyDecimals has a default, 2; every other field must be passed.
 */
data class DailySettlementPrice(
    var orderPayable: Double,
    var orderReceipts: Double,
    var orderPrice: Double,
    var totalPrice: Double,
    var orderTaxPrice: Double,
    var orderServerCharge: Double,
    var orderWipedZero: Double,
    var moneyName: String?,
    var moneyHead: Boolean,
    var moneyDecimals: Int = 2,
    var orderNumber: Int,
    var payCash: Double,
    var payCredit: Double,
    var payDebit: Double,
    var payWXPay: Double,
    var payAlipay: Double,
    var payVoucher: Double,
    var payVipCard: Double,
    var payPix: Double,
)
