/*
 * Gson type token whose response payload is left untyped as Any.
 */
package com.priratix.meal.home.business.datasync

import com.google.gson.reflect.TypeToken
import com.priratix.commonlib.http.BaseResponse

class StoreReductionsTypeToken : TypeToken<BaseResponse<Any>>()
