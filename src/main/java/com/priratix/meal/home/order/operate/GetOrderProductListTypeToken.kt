/*
 * Gson type token for a BaseResponse holding a BaseListPage of SyncTempOrderData, with both
 * generic levels kept.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse

class GetOrderProductListTypeToken : TypeToken<BaseResponse<BaseListPage<SyncTempOrderData>>>()
