/*
 * Subclassing TypeToken lets Gson see the generic BaseResponse<SyncOrderDetail> type at runtime.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonlib.http.BaseResponse

class GetOrderDetailTypeToken : TypeToken<BaseResponse<SyncOrderDetail>>()
