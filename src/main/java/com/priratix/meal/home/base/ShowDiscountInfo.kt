/*
 * Carries a title, a default discount and optional confirm text.
 */
package com.priratix.meal.home.base

data class ShowDiscountInfo(
    val title: String,
    val defDiscount: Double,
    val confirmText: String? = null,
) {
}
