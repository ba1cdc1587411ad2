/*
 * Makes three authenticated HTTP calls through the OkHttpClient held by netStore: a GET that looks
 * up one customer by id, a POST that submits an order payment, and a POST that uploads a batch of
 * orders. Each method follows the same sequence: resolve a relative path against the host saved in
 * the data store, attach language, store-id and auth-token headers, run the call, then parse the
 * JSON body with Gson into a BaseResponse. HTTP status errors, empty bodies, parse errors and
 * business error codes are all turned into a Results value for the caller.
 */
package com.priratix.meal.home.business.pay.ui

import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.http.error.Errors
import com.priratix.commonlib.http.error.ResponseEmptyException
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.home.business.datasync.SyncOrderResult
import datasource.RemoteDataSource
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

/**
 * Holds no state besides netStore, which supplies the application context (for stored settings and
 * error strings) and the OkHttpClient used by all three calls.
 */
class PayRemoteDataSource(
    private val netStore: NetStore
) : RemoteDataSource {
    /**
     * Looks up a customer with a GET; the id goes into the query string, so for id 42 the request
     * becomes the stored host plus "/api/pos/customer?id=42".
     */
    suspend fun getCustomer(
        customerId: Long
    ): Results<BaseResponse<CustomerData>> {
        val params = HashMap<String, String>()
        params["id"] = customerId.toString()
        val store = netStore
        val minDuration = 0
        var url = "/api/pos/customer"
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            // The host is read from the data store on every call, so a changed host takes effect
            // on the next request without rebuilding this class.
            url = store.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        // If the combined string is not a valid HTTP URL, toHttpUrlOrNull returns null and the url
        // is kept unchanged, without the id parameter.
        url = url.toHttpUrlOrNull()?.newBuilder()?.let { urlBuilder ->
            for ((key, value) in params) {
                urlBuilder.addQueryParameter(key, value)
            }
            urlBuilder.build().toString()
        } ?: url
        val builder = Request.Builder()
        builder.url(url)
        // These headers carry language, store and session; a missing store id or token falls back
        // to the defaults passed to getFromDataStore.
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id", store.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", store.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.build()
        return try {
            val startTime = System.currentTimeMillis()
            // execute() is synchronous, so the thread running this coroutine waits until the
            // server answers or the call fails.
            val response = store.okHttpClient.newCall(request).execute()
            // A non-2xx status becomes NetworkErrorException; the response is closed first because
            // its body is never read on this path, which releases the connection.
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(store.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            // string() reads the whole body and closes it; a null or empty body is raised as
            // ResponseEmptyException so it reaches the same catch.
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(store.app.getString(R.string.commonlib_data_empty))
            }
            // The anonymous TypeToken keeps the generic argument CustomerData at runtime, which a
            // plain class literal would lose; a null parse result is raised as JSONException.
            val result: BaseResponse<CustomerData> = GsonExt.INSTANCE.fromJson(
                json,
                object : TypeToken<BaseResponse<CustomerData>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // Codes 0 and 405 both count as success; any other code, e.g. 1001 with a null
            // message, becomes Failure(1001, "empty msg!").
            if (result.error.code != 0 && result.error.code != 405) {
                Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            } else {
                Results.success(result)
            }
        } catch (e: Exception) {
            // Each exception from the steps above, including the ones thrown on purpose, is handed
            // to Errors.parseException to build the returned Results.
            Errors.parseException(e)
        }
    }

    /**
     * Posts an order payment to url, which may be absolute or a path relative to the stored host;
     * the response data stays untyped as Any.
     */
    suspend fun pay(
        url: String,
        request: OrderPayRequest
    ): Results<BaseResponse<Any>> {
        val store = netStore
        val minDuration = 0
        var fullUrl = url
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            // Only strings starting with "http" are used as they are; anything else, e.g. "/pay",
            // is appended to the stored host.
            fullUrl = store.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        // The request object is serialized with toJson and sent as a UTF-8 JSON body.
        val body = request.toJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val builder = Request.Builder().url(fullUrl)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id", store.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", store.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val httpRequest = builder.method("POST", body).build()
        return try {
            val startTime = System.currentTimeMillis()
            val response = store.okHttpClient.newCall(httpRequest).execute()
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(store.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(store.app.getString(R.string.commonlib_data_empty))
            }
            val result: BaseResponse<Any> = GsonExt.INSTANCE.fromJson(
                json,
                object : TypeToken<BaseResponse<Any>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // Same success rule as getCustomer: 0 and 405 pass, and any other code is returned as
            // Failure with the server message.
            if (result.error.code != 0 && result.error.code != 405) {
                Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            } else {
                Results.success(result)
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * Uploads a batch of orders in one POST and returns a page of per-order responses, each
     * wrapping a SyncOrderResult.
     */
    suspend fun uploadOrders(orderList: List<SyncOrderUploadData>): Results<BaseResponse<BaseListPage<BaseResponse<SyncOrderResult>>>> {
        val params = HashMap<String, Any>()
        // The list is sent as given, so an empty orderList still produces a request with an empty
        // orders array.
        params["orders"] = orderList
        // The body is a JSON object with two keys: orders, holding the list, and clearDetails,
        // always true.
        params["clearDetails"] = true
        val store = netStore
        val minDuration = 0
        var url = "/api/pos/restaurant/orders"
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            url = store.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        val body = params.toJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val builder = Request.Builder().url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id", store.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", store.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.method("POST", body).build()
        return try {
            val startTime = System.currentTimeMillis()
            val response = store.okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(store.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(store.app.getString(R.string.commonlib_data_empty))
            }
            // The response has three generic levels: an outer BaseResponse, a BaseListPage inside
            // it, and one BaseResponse per uploaded order.
            val result: BaseResponse<BaseListPage<BaseResponse<SyncOrderResult>>> = GsonExt.INSTANCE.fromJson(
                json,
                object : TypeToken<@JvmSuppressWildcards BaseResponse<BaseListPage<BaseResponse<SyncOrderResult>>>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // The error code checked here is the outer one; per-order codes inside the page are
            // left for the caller to inspect.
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
