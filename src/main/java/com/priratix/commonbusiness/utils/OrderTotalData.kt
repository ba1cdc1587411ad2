/*
 * Immutable holder of four Double totals plus an Int quantity, compared by value.
 */
package com.priratix.commonbusiness.utils

data class OrderTotalData(
    val totalWithoutTaxPrice: Double,
    val totalTaxPrice: Double,
    val totalQuantity: Int,
    val totalWithTaxPrice: Double,
    val totalFakePrice: Double
)
