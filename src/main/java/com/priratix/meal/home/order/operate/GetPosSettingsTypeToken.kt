/*
 * Gson type token that keeps the generic BaseResponse<SyncSettingResponse> type, which erasure
 * would otherwise lose.
 */
package com.priratix.meal.home.order.operate

import com.google.gson.reflect.TypeToken
import com.priratix.commonlib.http.BaseResponse
import com.priratix.meal.home.business.datasync.SyncSettingResponse

class GetPosSettingsTypeToken : TypeToken<BaseResponse<SyncSettingResponse>>()
