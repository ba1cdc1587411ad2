/*
 * Holds one takeaway order as an immutable record of its identifiers, totals and rates, payment
 * status, and receiver and shipping details, with an optional customer.
 */
package com.priratix.commonbusiness.data

/**
 * As a data class, equality, hashing and copy() use every constructor property. Only customer may
 * be null. Amounts are Double and dates are Strings, so nothing here parses, rounds or validates
 * them.
 */
data class TakeAwayOrder(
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
    val discount: Double
)
