/*
 * Gson type token that keeps the generic BaseResponse<TakeAwayOrderDetail> type so that responses
 * deserialize with full type information.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.TakeAwayOrderDetail
import com.priratix.commonlib.http.BaseResponse

class GetTakeAwayDetailsTypeToken : TypeToken<BaseResponse<TakeAwayOrderDetail>>()
