/*
 * Immutable record of an order's id, total price and time.
 */
package com.priratix.meal.home.choosetable.choosetable.list

data class OnlineTableOrderInfo(
    val id: Long,
    val totalPrice: Double,
    val time: Long
)
