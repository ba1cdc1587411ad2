/*
 * Holds whether a discount is enabled and its amount.
 */
package com.priratix.meal.home.base

data class DiscountInfo(
    val enableDiscount: Boolean,
    val discount: Double,
)
