/*
 * Wraps one required table id and nothing else.
 */
package com.priratix.meal.home.business.shoppingcart

data class SearchShoppingCartData(
    val tableId: Long
)
