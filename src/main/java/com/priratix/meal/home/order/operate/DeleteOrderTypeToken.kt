/*
 * Gson type token that keeps the generic BaseResponse<OrderCancelResponse> type for
 * deserialization.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonlib.http.BaseResponse

class DeleteOrderTypeToken : TypeToken<BaseResponse<OrderCancelResponse>>()
