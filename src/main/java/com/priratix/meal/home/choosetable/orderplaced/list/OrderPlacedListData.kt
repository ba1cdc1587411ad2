/*
 * Groups one order's products with its timestamp and a preformatted price string.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import com.priratix.databaselib.order.entity.OrderProductEntity

data class OrderPlacedListData (val orderDate:Long,val orderPriceFormat :String,val orderList:List<OrderProductEntity>)
