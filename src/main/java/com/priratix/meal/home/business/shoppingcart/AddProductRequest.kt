/*
 * Bundles product lines for one customer; table and order ids may stay null.
 */
package com.priratix.meal.home.business.shoppingcart

data class AddProductRequest (
    var tableId: Long? = null,
    var orderId: Long? = null,
    val customerId: Long,
    val details: List<AddProductData>
)
