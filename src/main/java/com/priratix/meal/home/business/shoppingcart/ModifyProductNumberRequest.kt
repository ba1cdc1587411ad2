/*
 * Carries a new unit count for one detail within one order.
 */
package com.priratix.meal.home.business.shoppingcart

data class ModifyProductNumberRequest(
    val detailId: Long,
    val orderId: Long,
    val unitNumber: Int
)
