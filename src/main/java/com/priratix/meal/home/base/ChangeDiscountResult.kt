/*
 * Carries a discount change outcome, its failure message and optional discount details.
 */
package com.priratix.meal.home.base

data class ChangeDiscountResult(
    val state : Boolean ,
    val msg : String = "",
    val discountInfo: DiscountInfo? = null
)
