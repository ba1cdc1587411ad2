/*
 * Subclassing TypeToken keeps BaseResponse<SyncTableData> visible to Gson at runtime for
 * deserialization.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonlib.http.BaseResponse

class GetTableDetailsTypeToken : TypeToken<BaseResponse<SyncTableData>>()
