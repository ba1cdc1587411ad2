/*
 * Gson type token capturing BaseResponse<SyncOrderDetail>, the same shape as CreateOrderTypeToken
 * and GetOrderDetailTypeToken.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonlib.http.BaseResponse

class SaveShoppingCartTypeToken : TypeToken<BaseResponse<SyncOrderDetail>>()
