/*
 * Sends restaurant table and order commands to a backend over HTTP and turns each reply into a
 * Results value. Every method follows the same path. It builds a parameter map and prefixes the
 * endpoint with the host read from the app's preference store. It adds language, store id and auth
 * token headers, runs the call on NetStore's OkHttp client, and parses the JSON body with Gson
 * into a BaseResponse. Non-2xx statuses, empty bodies, a null parse result and any other exception
 * inside the try all end in Errors.parseException. A parsed body whose error code is neither 0 nor
 * 405 becomes Results.Failure. The methods share no state beyond NetStore and the stored
 * preferences, so no call order is required.
 */
package com.priratix.meal.home.choosetable.orderplaced

import android.accounts.NetworkErrorException
import datasource.RemoteDataSource
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.SyncOrderDetail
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
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

/**
 * Needs only netStore, which supplies both the application context (for preference reads and
 * localized error strings) and the OkHttpClient that runs every call.
 */
class OrderPlacedRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    /**
     * Posts a JSON body of the form {"tableId": 12} to the clear-table endpoint under the /api/pos
     * prefix and returns the untyped BaseResponse on success.
     */
    suspend fun tableClearState(tableId: Long): Results<BaseResponse<Any>> {
        val paramsMap = hashMapOf<String,Any>().apply {
            put("tableId",tableId)
        }
        val path = "/api/pos/restaurant/clear-table"
        // relative paths are resolved against the stored host
        val urlPath = if (path.startsWith("http")) {
            path
        } else {
            netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }

        // The media type string is well formed, so toMediaTypeOrNull yields a JSON media type with
        // UTF-8 charset for the body built from the map.
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = paramsMap.toJson().toRequestBody(mediaType)

        // The store id preference defaults to 0L and is sent as its decimal text, for example "0".
        // The token and language are read on every call, so changes in the store apply to the next
        // request.
        val request = Request.Builder().url(urlPath)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
            .post(requestBody)
            .build()

        return try {
            // execute() blocks the current thread until the response arrives, so the dispatcher of
            // the calling coroutine decides which thread waits.
            val response = netStore.okHttpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                // The body is never read on this branch, so the response is closed here before
                // throwing. On the success path, string() reads and closes it.
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }

            // A missing body is folded into the empty string so that both cases reach the same
            // empty check below.
            val responseData = response.body?.string() ?: ""

            if (responseData.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }

            // The anonymous TypeToken subclass keeps the generic argument at runtime so Gson knows
            // which BaseResponse type to build. With Any, the payload comes back as plain maps,
            // lists or primitives.
            val type = object : TypeToken<BaseResponse<Any>>() {}.type
            // Gson returns null for a body that is the JSON literal null, which falls through to
            // the JSONException below. Malformed JSON throws from fromJson itself and is caught
            // the same way.
            val r: BaseResponse<Any>? = GsonExt.INSTANCE.fromJson(responseData, type)
            r?.let {
                // error code 405 is treated like success
                if (it.error.code != 0 && it.error.code != 405) {
                    // Server code and message are passed through, with "empty msg!" when the
                    // message is null. For example, code 1001 gives Failure(1001, message), while
                    // code 0 or 405 gives success.
                    Results.Failure(
                        it.error.code,
                        it.error.message ?: "empty msg!"
                    )
                } else {
                    Results.success(it)
                }
            } ?: throw JSONException("json parse failed !")
        } catch (e: Exception) {
            // Every Exception raised in the try lands here. That includes the connection,
            // empty-body and parse exceptions thrown above and I/O errors from execute(). All of
            // them are mapped to a Results by Errors.parseException.
            Errors.parseException(e)
        }
    }

    /**
     * Sends the same {"tableId": id} body as the clear calls. Only the endpoint depends on the
     * flag.
     */
    suspend fun reminderOrder(tableId: Long, isReminder: Boolean): Results<BaseResponse<Any>> {
        val paramsMap = hashMapOf<String,Any>().apply {
            put("tableId",tableId)
        }
        // true selects the urge endpoint and false selects unurge. Both are relative, so the
        // stored host is always prefixed.
        val path = if (isReminder) {
            "/api/store/restaurant/table/urge"
        } else {
            "/api/store/restaurant/table/unurge"
        }

        val urlPath = if (path.startsWith("http")) {
            path
        } else {
            netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = paramsMap.toJson().toRequestBody(mediaType)

        val request = Request.Builder().url(urlPath)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
            .post(requestBody)
            .build()

        return try {
            val response = netStore.okHttpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }

            // Same empty-body handling as the other methods. A 2xx reply with no content counts as
            // an error, not a success.
            val responseData = response.body?.string() ?: ""

            if (responseData.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }

            val type = object : TypeToken<BaseResponse<Any>>() {}.type
            val r: BaseResponse<Any>? = GsonExt.INSTANCE.fromJson(responseData, type)
            r?.let {
                // Same acceptance rule as every method here: codes 0 and 405 count as success and
                // anything else becomes a Failure.
                if (it.error.code != 0 && it.error.code != 405) {
                    Results.Failure(
                        it.error.code,
                        it.error.message ?: "empty msg!"
                    )
                } else {
                    Results.success(it)
                }
            } ?: throw JSONException("json parse failed !")
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * Sends the discount with PUT instead of POST. The id given as onlineOrderId travels under the
     * key "orderId".
     */
    suspend fun setOrderDiscount(onlineOrderId: Long, discount: Double): Results<BaseResponse<Any>> {
        val paramsMap = hashMapOf<String,Any>().apply {
            put("orderId",onlineOrderId)
            // The fixed "type" value tells the endpoint which price adjustment the "value" field
            // carries.
            put("type","discount")
            put("value",discount)
        }
        val path = "/api/store/restaurant/order/price"
        val urlPath = if (path.startsWith("http")) {
            path
        } else {
            netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = paramsMap.toJson().toRequestBody(mediaType)

        // Same headers as the POST methods. Only the HTTP verb differs.
        val request = Request.Builder().url(urlPath)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
            .put(requestBody)
            .build()

        return try {
            val response = netStore.okHttpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }

            val responseData = response.body?.string() ?: ""

            // For example, a 204 reply is successful by status but has no body, so it ends as a
            // ResponseEmptyException mapped by Errors.parseException.
            if (responseData.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }

            val type = object : TypeToken<BaseResponse<Any>>() {}.type
            val r: BaseResponse<Any>? = GsonExt.INSTANCE.fromJson(responseData, type)
            r?.let {
                if (it.error.code != 0 && it.error.code != 405) {
                    Results.Failure(
                        it.error.code,
                        it.error.message ?: "empty msg!"
                    )
                } else {
                    Results.success(it)
                }
            } ?: throw JSONException("json parse failed !")
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * Fetches one order with GET, passing the id as a query parameter, and parses the payload as
     * SyncOrderDetail instead of Any.
     */
    suspend fun getOrderDetail(orderId: Long): Results<BaseResponse<SyncOrderDetail>> {
        // Values are kept as strings because addQueryParameter accepts only strings.
        val paramsMap = hashMapOf<String,String>().apply {
            put("id",orderId.toString())
        }
        val path = "/api/store/restaurant/order"
        var urlPath = if (path.startsWith("http")){
            path
        }else{
            netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }
        // append the parameters as query string, keeping the plain url if it cannot be parsed
        urlPath = urlPath.toHttpUrlOrNull()?.newBuilder()?.apply {
            // Each entry is percent-encoded and appended. With host plus path this gives something
            // like .../api/store/restaurant/order?id=42.
            paramsMap.forEach {entry: Map.Entry<String, String> ->
                addQueryParameter(entry.key, entry.value)
            }
        }?.build()?.toString() ?: urlPath

        // No method or body is set on the builder, so OkHttp sends a GET.
        val request = Request.Builder().url(urlPath)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
            .build()

        return try {
            val response = netStore.okHttpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }

            val responseData = response.body?.string() ?: ""

            if (responseData.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }

            // Typing the token with SyncOrderDetail makes Gson build the order detail object
            // directly, instead of leaving the payload as generic maps.
            val type = object : TypeToken<BaseResponse<SyncOrderDetail>>() {}.type
            val r: BaseResponse<SyncOrderDetail>? = GsonExt.INSTANCE.fromJson(responseData, type)
            r?.let {
                if (it.error.code != 0 && it.error.code != 405) {
                    Results.Failure(
                        it.error.code,
                        it.error.message ?: "empty msg!"
                    )
                } else {
                    Results.success(it)
                }
            } ?: throw JSONException("json parse failed !")
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * Posts {"tableId": id} to the table/clear endpoint under /api/store. Its request and parsing
     * otherwise match tableClearState, which targets the /api/pos clear-table path.
     */
    suspend fun clearTableState(tableId: Long): Results<BaseResponse<Any>> {
        val paramsMap = hashMapOf<String,Any>().apply {
            put("tableId",tableId)
        }
        val path = "/api/store/restaurant/table/clear"
        val urlPath = if (path.startsWith("http")) {
            path
        } else {
            netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = paramsMap.toJson().toRequestBody(mediaType)

        val request = Request.Builder().url(urlPath)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
            .post(requestBody)
            .build()

        return try {
            val response = netStore.okHttpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }

            val responseData = response.body?.string() ?: ""

            if (responseData.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }

            val type = object : TypeToken<BaseResponse<Any>>() {}.type
            val r: BaseResponse<Any>? = GsonExt.INSTANCE.fromJson(responseData, type)
            r?.let {
                if (it.error.code != 0 && it.error.code != 405) {
                    Results.Failure(
                        it.error.code,
                        it.error.message ?: "empty msg!"
                    )
                } else {
                    Results.success(it)
                }
            } ?: throw JSONException("json parse failed !")
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * Posts both table ids to the table/trans endpoint and returns the untyped BaseResponse. The
     * shown code gives the two ids no roles beyond their keys.
     */
    suspend fun changeTable(
        tableId1: Long,
        tableId2: Long
    ): Results<BaseResponse<Any>> {
        // The body carries the ids under the keys tableId1 and tableId2, for example
        // {"tableId1":3,"tableId2":7}. Swapping the arguments swaps the keys they are sent under.
        val paramsMap = hashMapOf<String,Any>().apply {
            put("tableId1",tableId1)
            put("tableId2",tableId2)
        }
        val path = "/api/store/restaurant/table/trans"
        val urlPath = if (path.startsWith("http")) {
            path
        } else {
            netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = paramsMap.toJson().toRequestBody(mediaType)

        val request = Request.Builder().url(urlPath)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
            .post(requestBody)
            .build()

        return try {
            val response = netStore.okHttpClient.newCall(request).execute()

            // As in the other methods, any non-2xx status is reported with the same localized
            // connection message, whatever the actual status code.
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }

            val responseData = response.body?.string() ?: ""

            if (responseData.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }

            val type = object : TypeToken<BaseResponse<Any>>() {}.type
            val r: BaseResponse<Any>? = GsonExt.INSTANCE.fromJson(responseData, type)
            r?.let {
                if (it.error.code != 0 && it.error.code != 405) {
                    Results.Failure(
                        it.error.code,
                        it.error.message ?: "empty msg!"
                    )
                } else {
                    Results.success(it)
                }
            } ?: throw JSONException("json parse failed !")
        } catch (e: Exception) {
            // Failures from the table transfer are mapped like every other call, so callers handle
            // one Results shape for all six methods.
            Errors.parseException(e)
        }
    }
}
