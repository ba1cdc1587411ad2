/*
 * Outcome of fetching order products: success flag, message, optional product entities.
 */
package com.priratix.meal.home.order.list

import com.priratix.databaselib.order.entity.OrderProductEntity

data class RemoteProductListResult(val state: Boolean,val msg:String = "",val list:List<OrderProductEntity>? = null)
