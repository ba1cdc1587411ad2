/*
 * Pairs a product-row action code (1 to 3: return, modify, print) with the product it targets.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import com.priratix.databaselib.order.entity.OrderProductEntity

data class OrderPlacedItemEvent(val event :Int,val data: OrderProductEntity) {
    companion object{
        const  val EVENT_RETURN_DISHES = 1
        const  val EVENT_MODIFY = 2
        const  val EVENT_PRINT = 3
    }
}
