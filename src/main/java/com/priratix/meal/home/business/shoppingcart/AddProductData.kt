/*
 * Holds one product line to add to a cart: product id, unit count, two prices, discount and
 * attribute list.
 */
package com.priratix.meal.home.business.shoppingcart

import com.priratix.commonbusiness.data.SyncOrderAttribute

data class AddProductData(
    val productId: Long,
    val unitNumber: Int,
    val soPrice: Double,
    val basePrice: Double,
    val attributeInfos: List<SyncOrderAttribute>,
    val discount: Double
)
