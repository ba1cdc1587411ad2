/*
 * Sends customerId and orderId as a JSON body in a PUT request to a path prefixed with the stored
 * host. The language, store id and auth token headers come from BaseApplication and the data
 * store. The call runs synchronously on the shared OkHttp client. A non-2xx status, any thrown I/O
 * error, an empty body or unparseable JSON all end in Errors.parseException. A parsed body whose
 * error code is 0 or 405 is returned as success, and any other code becomes Results.Failure.
 */
package com.priratix.meal.home.business.customer.part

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
import okhttp3.Response
import org.json.JSONException

class CustomerPartRemoteDataSource(
    private val netStore: NetStore
) : RemoteDataSource {
    suspend fun changeCustomer(onlineOrderId: Long, customerId: Long): Results<BaseResponse<Any>> {
        val bodyMap = hashMapOf<String, Any>()
        bodyMap.put("customerId", customerId)
        bodyMap.put("orderId", onlineOrderId)
        val store = netStore
        val path = "/api/store/restaurant/order/customer"
        // Relative paths are resolved against the stored host
        val url = if (path.startsWith("http")) {
            path
        } else {
            store.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }
        val method = "PUT"
        // Minimum response time in milliseconds; 0 disables the wait
        val minDuration = 0
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            bodyMap.toJson()
        )
        val builder = Request.Builder().url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id",
            store.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader(
            "X-Auth-Token",
            store.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        )
        val request = builder.method(method, body).build()
        val response: Response = try {
            val startTime = System.currentTimeMillis()
            // execute blocks the current thread until the response arrives, and nothing here
            // switches dispatcher, so the caller's coroutine context decides which thread waits.
            val resp = store.okHttpClient.newCall(request).execute()
            if (!resp.isSuccessful) {
                // Closing the response before throwing releases the connection, and the exception
                // lands in the catch below, where it becomes the returned error.
                resp.close()
                throw NetworkErrorException(store.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                val minMillis = minDuration.toLong()
                // For example, a minDuration of 500 with 120 ms elapsed would delay 380 ms; with
                // the current value of 0 this block never runs.
                if (elapsed < minMillis) {
                    delay(minMillis - elapsed)
                }
            }
            resp
        } catch (e: Exception) {
            return Errors.parseException(e)
        }
        return try {
            // string() reads and closes the body, so it can be read only once, and a null body is
            // handled like an empty one.
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(store.app.getString(R.string.commonlib_data_empty))
            }
            val result: BaseResponse<Any>? = GsonExt.INSTANCE.fromJson(
                json,
                object : TypeToken<BaseResponse<Any>>() {}.type
            )
            if (result == null) {
                throw JSONException("json parse failed !")
            }
            // Code 405 counts as success alongside 0; any other code, such as 3, gives Failure(3,
            // message), with "empty msg!" when the message is null.
            if (result.error.code != 0 && result.error.code != 405) {
                Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            } else {
                Results.success(result)
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }
}
