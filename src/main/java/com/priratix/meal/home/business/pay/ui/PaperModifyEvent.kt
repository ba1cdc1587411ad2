/*
 * Carries one paper edit's positions, code and price; only moneyDigit can change after
 * construction.
 */
package com.priratix.meal.home.business.pay.ui

data class PaperModifyEvent(
    val paperPosition: Int,
    val paperNumber: Int,
    val paperCode: String,
    val inputPosition: Int,
    val inputPrice: Double,
    var moneyDigit: Int
)
