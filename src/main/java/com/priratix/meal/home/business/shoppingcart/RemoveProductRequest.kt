/*
 * Lists detail ids to remove; table and order ids may stay null.
 */
package com.priratix.meal.home.business.shoppingcart

data class RemoveProductRequest(
    val detailIds: List<Long>,
    var tableId: Long? = null,
    var orderId: Long? = null
)
