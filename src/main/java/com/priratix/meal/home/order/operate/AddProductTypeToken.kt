/*
 * Captures the full generic type BaseResponse<AddProductResponse> so that Gson can deserialize it
 * despite type erasure.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.AddProductResponse
import com.priratix.commonlib.http.BaseResponse

class AddProductTypeToken : TypeToken<BaseResponse<AddProductResponse>>()
