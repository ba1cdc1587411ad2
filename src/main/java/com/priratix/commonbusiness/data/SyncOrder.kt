/*
 * Holds one order with its number, date-time string, total price, a StoreMoney currency plus a
 * separate currencyId, and an optional creator.
 */
package com.priratix.commonbusiness.data

data class SyncOrder(
    val id: Long,
    val orderNo: String,
    val orderDateTime: String,
    val currency: StoreMoney,
    val totalPrice: Double,
    val currencyId: Long,
    val creator: SyncOrderSaler?
)
