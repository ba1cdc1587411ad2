/*
 * Holds a cart-save request: only customerId is required, and the table, order, receiver and
 * shipping fields default to null and can be set later.
 */
package com.priratix.meal.home.order.operate

data class SaveShoppingCartRequest(
    val customerId: String,
    var tableId: Long? = null,
    var orderId: Long? = null,
    var receiverName: String? = null,
    var receiverPhone: String? = null,
    var shipperId: String? = null,
    var shippingAddress:String?=null,
    var shippingCurrencyId:String?=null,
    var shippingFee:String?=null,
    var shippingMemo:String?=null
)
