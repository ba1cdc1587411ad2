/*
 * Immutable holder of nine Double amounts and an Int product quantity; as a data class it gets
 * value equality, copy and destructuring.
 */
package com.priratix.commonbusiness.utils

data class OrderAllPriceData(
    val orderPrice: Double,
    val taxRatePrice: Double,
    val withTaxPrice: Double,
    val serverChargePrice: Double,
    val fullPrice: Double,
    val fullWithServicePrice: Double,
    val payablePrice: Double,
    val wipedZeroPrice: Double,
    val farePrice: Double,
    val productQuantity: Int
)
