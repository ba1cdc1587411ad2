/*
 * Holds the inputs for one product label: the order, the product, and an index and total, with
 * tempType overridden from LabelBase.
 */
package com.priratix.commonbusiness.print.label

import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity

data class LabelData(
    override val tempType: Int,
    val orderEntity: OrderEntity,
    val productEntity: OrderProductEntity,
    val index: Int,
    val total: Int
) : LabelBase(tempType) {
}
