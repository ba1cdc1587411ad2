/*
 * Gson type token for a BaseResponse wrapping a SyncOrderDetail, keeping the generic type past
 * erasure.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonlib.http.BaseResponse

class CreateOrderTypeToken : TypeToken<BaseResponse<SyncOrderDetail>>()
