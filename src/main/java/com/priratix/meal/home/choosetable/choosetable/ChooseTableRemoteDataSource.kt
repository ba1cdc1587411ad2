package com.priratix.meal.home.choosetable.choosetable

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

/**
 * Each public method puts its identifiers into a parameter map and passes it to the shared request
 * helper, so callers receive a Results value rather than an exception.
 */
class ChooseTableRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {
    suspend fun setCustomerNumber(tableId: Long, roomId: Long, customerNumber: Int): Results<BaseResponse<Any>> {
        val params = HashMap<String, Any>().apply {
            put("id", tableId)
            put("roomId", roomId)
            put("customerNumber", customerNumber)
        }
        // The table's id goes under the key "id" here, while both clear calls send it as
        // "tableId".
        return request("/api/store/restaurant/table", "PUT", params)
    }

    suspend fun clearTableState(tableId: Long): Results<BaseResponse<Any>> {
        val params = HashMap<String, Any>().apply {
            put("tableId", tableId)
        }
        return request(
            "/api/store/restaurant/table/clear",
            "POST",
            params
        )
    }

    /**
     * Sends the same payload as clearTableState, but to a different endpoint path.
     */
    suspend fun tableClearState(tableId: Long): Results<BaseResponse<Any>> {
        val params = HashMap<String, Any>().apply {
            put("tableId", tableId)
        }
        return request(
            "/api/pos/restaurant/clear-table",
            "POST",
            params
        )
    }

    // Sends params as a JSON body with language, store and auth headers, waits at least
    // minDuration milliseconds when it is positive, and parses the reply into T.
    private suspend inline fun <reified T : BaseResponse<*>> request(
        path: String,
        method: String,
        params: HashMap<String, Any>,
        minDuration: Int = 0
    ): Results<T> {
        // Paths that already start with "http" are used unchanged. Other paths are appended to the
        // stored host, so with no host saved the URL is the bare path.
        val url = if (path.startsWith("http")) {
            path
        } else {
            netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toJson())
        val builder = Request.Builder().url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        // A missing store id is sent as 0, and a missing token as an empty header value.
        val storeId = netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L)
        builder.addHeader("X-Store-Id", storeId.toString())
        val token = netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        builder.addHeader("X-Auth-Token", token)
        val request = builder.method(method, body).build()

        // A failed call, a non-success status or a cancelled wait all reach the catch below and
        // come back as a Results error value.
        val response = try {
            val startTime = System.currentTimeMillis()
            val response = netStore.okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                // The response is closed before throwing, because it is not returned and nothing
                // else would close it.
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                // Example: minDuration 500 with a reply after 120 ms delays another 380 ms, while
                // a reply after 600 ms is returned at once.
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minDuration) {
                    try {
                        delay(minDuration - elapsed)
                    } catch (e: Exception) {
                        // A cancelled delay would otherwise leave the already-open response
                        // unclosed.
                        response.close()
                        throw e
                    }
                }
            }
            response
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        try {
            // A missing body becomes an empty string, so it is reported as empty data rather than
            // as a parse error.
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            // The reified T inside the anonymous TypeToken keeps T's full generic type for Gson.
            val result = GsonExt.INSTANCE.fromJson<T>(json, object : TypeToken<T>() {}.type)
                ?: throw JSONException("json parse failed !")
            // Error codes 0 and 405 both count as success. Any other code becomes a Failure
            // carrying that code, with "empty msg!" used when the message is null.
            if (result.error.code != 0 && result.error.code != 405) {
                return Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            }
            return Results.success(result)
        } catch (e: Exception) {
            return Errors.parseException(e)
        }
    }
}
