/*
 * Flat record of one product's fields; icon and label list may be null.
 */
package com.priratix.meal.home.business.shoppingcart

data class ShoppingCartProductData (
    val categoryId: Long,
    val productName: String,
    val productId: Long,
    val productPrice: Double,
    val productIcon: String?,
    val productLabel: List<String>?,
    val productQuantity: Int
)
