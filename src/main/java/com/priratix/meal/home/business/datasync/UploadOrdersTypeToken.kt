/*
 * Gson type token for a paged list in which each item is itself a BaseResponse of SyncOrderResult.
 */
package com.priratix.meal.home.business.datasync

import com.google.gson.reflect.TypeToken
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse

class UploadOrdersTypeToken : TypeToken<BaseResponse<BaseListPage<BaseResponse<SyncOrderResult>>>>()
