/*
 * Holds one synced order as an immutable record: its customer, dates and order numbers, price, tax
 * and service totals, payment status, shipping details, currency, seller, kitchen flag and
 * discount.
 */
package com.priratix.commonbusiness.data

/**
 * Only customer and cookInformed may be null, so a mapper filling this class must supply every
 * other field.
 */
data class SyncOrderDetail(
    val id: Long,
    val customerNumber: Int,
    val customer: SyncOrderCustomer?,
    val dayIndex: Int,
    val orderDateTime: String,
    val orderDate: String,
    val source: String,
    val orderNo: String,
    val posOrderNo: String,
    val totalNumber: Int,
    val totalPrice: Double,
    val paidPrice: Double,
    val totalBasePrice: Double,
    val totalTaxPrice: Double,
    val totalPriceAfterTax: Double,
    val totalPayPrice: Double,
    val taxRate: Double,
    val serviceRate: Double,
    val serviceCharge: Double,
    val paidStatus: String,
    val receiverName: String,
    val receiverPhone: String,
    val shipperId: Long,
    val shipperName: String,
    val shippingDate: String,
    val shippingAddress: String,
    val shippingMemo: String,
    val shippingNo: String,
    val shippingType: String,
    val shippingFee: Double,
    val currency: StoreMoney,
    val saler: SyncOrderSaler,
    val cookInformed: Boolean?,
    val discount: Double
)
