/*
 * Updates an online order's discount on the server with a single authenticated PUT request and
 * reduces the outcome to a Results value. The JSON body, target URL and language, store and token
 * headers are assembled first, then the call runs synchronously on the OkHttp client. Transport
 * failures, non-2xx statuses, empty bodies and unparsable JSON are all routed through
 * Errors.parseException. A parsed BaseResponse whose error code is 0 or 405 counts as success, and
 * any other code becomes a Failure.
 */
package com.priratix.meal.home.base

import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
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
import datasource.RemoteDataSource
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException

class BaseChooseProductRemoteDataSource(
    private val netStore: NetStore,
) : RemoteDataSource {

    suspend fun setOrderDiscount(onlineOrderId: Long, discount: Double): Results<BaseResponse<Any>> {
        // The server reads the order id, a fixed "discount" type and the new discount value from
        // these keys.
        val bodyRaw = HashMap<String, Any>().also {
            it["orderId"] = onlineOrderId
            it["type"] = "discount"
            it["value"] = discount
        }

        val path = "/api/store/restaurant/order/price"
        // Relative paths are resolved against the stored host
        val url = if (path.startsWith("http")) path
        else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        // Minimum duration of the request in ms, 0 means no waiting
        val minDuration = 0

        val bodyToJson = bodyRaw.toJson()
        // Declares the body as UTF-8 JSON, which matches the string produced by toJson.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), bodyToJson)
        val builder = Request.Builder().url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        // When no store id has been saved, the header carries "0", because the data store lookup
        // defaults to 0L.
        builder.addHeader(
            "X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        // When no token has been saved, the header is sent with an empty value.
        builder.addHeader(
            "X-Auth-Token",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        )
        val request = builder.method("PUT", requestBody).build()

        val requestGet = try {
            val start = System.currentTimeMillis()
            // execute blocks the current thread until the response arrives.
            val response = netStore.okHttpClient.newCall(request).execute()
            // A non-2xx status closes the response before throwing, which releases its connection;
            // the catch below turns the exception into a failure result.
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // This padding is skipped while minDuration is 0; at 500 with a 120 ms call, it would
            // suspend for another 380 ms.
            if (minDuration > 0) {
                val cost = System.currentTimeMillis() - start
                if (cost < minDuration) {
                    delay(minDuration - cost)
                }
            }
            response
        } catch (e: Exception) {
            // Returns from setOrderDiscount itself, so the parsing step never runs for a failed
            // call.
            return Errors.parseException(e)
        }

        return try {
            // A missing body is treated the same as an empty one and ends in
            // ResponseEmptyException.
            val json = requestGet.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            val responseNonNull: BaseResponse<Any> = GsonExt.INSTANCE.fromJson<BaseResponse<Any>>(
                json,
                object : TypeToken<BaseResponse<Any>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // Code 405 is accepted alongside 0; for example, code 3 with a null message yields
            // Failure(3, "empty msg!").
            if (responseNonNull.error.code != 0
                && responseNonNull.error.code != 405)
                Results.Failure(
                    responseNonNull.error.code,
                    responseNonNull.error.message ?: "empty msg!"
                )
            else Results.success(responseNonNull)
        } catch (e: Exception) {
            // Body-read and parse exceptions are converted the same way as network errors.
            Errors.parseException(e)
        }
    }
}
