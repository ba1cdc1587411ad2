/*
 * Sends one log text as a JSON POST to the log URL and turns the outcome into a Results value. The
 * request carries language, store id and auth token headers read from DataStore. Transport errors,
 * non-2xx statuses, empty bodies and JSON parse failures all go through Errors.parseException,
 * while a parsed body is judged by its error code.
 */
package com.priratix.settings.commonsettings

import datasource.RemoteDataSource
import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.http.error.Errors
import com.priratix.commonlib.http.error.ResponseEmptyException
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException

class CommonSettingsRemoteDataSource(
    private val netStore: NetStore): RemoteDataSource {

    suspend fun uploadLog(posId: Int, log: String): Results<BaseResponse<Any>> {
        val params = hashMapOf<String, Any>()
        params["posId"] = posId
        params["content"] = log
        var url = CommonUrls.getLogUrl()
        // relative urls are resolved against the stored host
        if (!url.startsWith("http")) {
            // When no host is stored, the empty default leaves the relative url unchanged.
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        val delayTime = 0
        // The map is serialized into a JSON object with posId and content fields.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toJson())
        val builder = Request.Builder().url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        // A missing store id becomes 0 and a missing token an empty string, so these headers are
        // always present.
        builder.addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.method("POST", body).build()
        val response = try {
            val startTime = System.currentTimeMillis()
            // execute() blocks the calling thread for the whole exchange, even inside this suspend
            // function.
            val result = netStore.okHttpClient.newCall(request).execute()
            if (!result.isSuccessful) {
                // The response is closed before throwing so its connection is released; the
                // exception is caught below and converted by Errors.parseException.
                result.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // keep the request from finishing before the minimum delay
            if (delayTime > 0) {
                val cost = System.currentTimeMillis() - startTime
                if (cost < delayTime) {
                    delay(delayTime - cost)
                }
            }
            result
        } catch (e: Exception) {
            // Returning here means the parsing step below only runs with a successful response.
            return Errors.parseException(e)
        }
        return try {
            // A null body is treated like an empty one, so both end in ResponseEmptyException.
            val content = response.body?.string() ?: ""
            if (content.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            val baseResponse = GsonExt.INSTANCE.fromJson<BaseResponse<Any>>(content,
                object : TypeToken<BaseResponse<Any>>() {}.type) ?: throw JSONException("json parse failed !")
            // Codes 0 and 405 both count as success; e.g. code 500 gives Failure(500, message),
            // with "empty msg!" when the message is null.
            if (baseResponse.error.code != 0 && baseResponse.error.code != 405) {
                Results.Failure(baseResponse.error.code, baseResponse.error.message ?: "empty msg!")
            } else {
                Results.success(baseResponse)
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }
}
