/*
 * Outcome of a remote order lookup: success flag, message, and optional order detail plus
 * products.
 */
package com.priratix.meal.home.order.list

import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTempOrderData

data class RemoteOrderDetails(val state: Boolean, val msg: String = "", val remoteOrderDetails: SyncOrderDetail? = null, val remoteProductList: List<SyncTempOrderData>? = null)
