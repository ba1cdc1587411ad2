/*
 * Carries a show flag together with a price, its maximum and a currency name.
 */
package com.priratix.meal.home.business.pay.ui

data class WipedZeroData(
    val show:Boolean,
    val price:Double,
    val maxPrice:Double,
    val moneyName:String                     //传入币种
)
