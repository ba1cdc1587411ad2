/*
 * One pay entry; payMoney and defaultChoosed can change, and both flags default false.
 */
package com.priratix.meal.home.business.pay.ui

data class PayInputData(
    val payType: Int,
    val payName: String,
    var payMoney: Double,
    var defaultChoosed: Boolean = false,
    val disableInput: Boolean = false
)
