/*
 * Immutable summary of one order: its number, optional customer, detail and item counts, and price
 * totals with discount.
 */
package com.priratix.commonbusiness.data

data class SyncShoppingCartOrderData(
    val id: Long,
    val orderNo: String,
    val customer: SyncOrderCustomer?,
    val detailsCount: Int,
    val totalNumber: Int,
    val totalPrice: Double,
    val totalProfitPrice: Double,
    val totalPayPrice: Double,
    val discount: Double
)
