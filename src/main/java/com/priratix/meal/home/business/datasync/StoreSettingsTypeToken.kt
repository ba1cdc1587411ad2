/*
 * Gson type token for a response that carries a SyncSettingResponse payload.
 */
package com.priratix.meal.home.business.datasync

import com.google.gson.reflect.TypeToken
import com.priratix.commonlib.http.BaseResponse

class StoreSettingsTypeToken : TypeToken<BaseResponse<SyncSettingResponse>>()
