/*
 * Immutable cart summary pairing the show and tax prices with their display strings, plus quantity
 * and discount.
 */
package com.priratix.meal.home.order.operate

data class ShoppingCartSimpleInfo(
    val showPriceFormat: String,
    val showPrice: Double,
    val productQuantity: Int,
    val totalTaxPrice: Double,
    val totalTaxPriceFormat: String,
    val discount: Double,
)
