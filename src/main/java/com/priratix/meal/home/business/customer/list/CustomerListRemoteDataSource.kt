/*
 * Builds and sends the customer list, add-customer and recharge calls through two private
 * extensions on NetStore, one for GET and one for POST. Each extension resolves the URL against
 * the stored host, adds language, store-id and token headers, runs the call with OkHttp and parses
 * the body into BaseResponse with Gson. Server error codes and thrown exceptions both end as
 * Results values, so callers get a Results back rather than an exception.
 */
package com.priratix.meal.home.business.customer.list

import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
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
import datasource.RemoteDataSource
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException

class CustomerListRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    /**
     * Builds the query from the paging arguments, so index 2 with loadSize 20 and an empty keyword
     * sends page=2&limit=20.
     */
    suspend fun fetchCustomerList(
        search: SearchCustomer,
        index: Int,
        loadSize: Int
    ): Results<BaseResponse<BaseListPage<CustomerData>>> = netStore.get(
        hashMapOf<String, String>().apply {
            put("page", index.toString())
            put("limit", loadSize.toString())

            // An empty keyword adds no sw parameter at all, so the request carries no search
            // filter.
            if (search.keyword.isNotEmpty()) {
                put("sw", search.keyword)
            }
        }, "/api/pos/customers"
    )

    /**
     * All four fields are put in the map even when null, and the server's data part is read with T
     * as Any.
     */
    suspend fun addCustomer(customerData: CustomerData): Results<BaseResponse<Any>> =
        netStore.post(
            hashMapOf<String, Any?>().apply {
                put("name", customerData.name)
                put("phone", customerData.phone)
                put("email", customerData.email)
                put("gender", customerData.gender)
            }, "/api/pos/customer"
        )

    /**
     * The whole request object is serialized as the JSON body, not copied into a map like
     * addCustomer.
     */
    suspend fun customerRecharge(request: RechargeRequest): Results<BaseResponse<Any>> =
        netStore.post(
            request, "/api/store/customer/pay"
        )

    /**
     * Sends [data] as a JSON POST body to [path]; a relative path is resolved against the stored host.
     * When [minTime] is positive, the call takes at least that many milliseconds.
     */
    private suspend inline fun <reified T> NetStore.post(
        data: Any,
        path: String,
        minTime: Int = 0
    ): Results<BaseResponse<T>> {
        // Any path starting with "http", https included, is used unchanged; otherwise the stored
        // host, or "" if none is stored, is put in front of it.
        val url = if (path.startsWith("http")) path else app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), data.toJson())
        val builder = Request.Builder().url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        // The store id falls back to 0 when none is stored.
        builder.addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.method("POST", body).build()
        return try {
            val startTime = System.currentTimeMillis()
            val response = okHttpClient.newCall(request).execute()
            // A non-2xx status closes the response and throws, so the catch below turns it into a
            // Results value.
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(app.getString(R.string.commonlib_net_err_connect))
            }
            // The wait comes after the response arrives but before the body is read, so with
            // minTime 500 and 200 ms elapsed it delays 300 ms.
            if (minTime > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minTime) {
                    delay(minTime - elapsed)
                }
            }
            // A missing body is handled like an empty one and ends as ResponseEmptyException.
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(app.getString(R.string.commonlib_data_empty))
            }
            // The function must be inline with reified T so the TypeToken keeps the full
            // BaseResponse<T> type for Gson.
            val result: BaseResponse<T> = GsonExt.INSTANCE.fromJson<BaseResponse<T>>(
                json, object : TypeToken<BaseResponse<T>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // Code 405 is treated as success as well
            if (result.error.code != 0 && result.error.code != 405) {
                // Every code other than 0 or 405 becomes a Failure carrying the server message, or
                // a fallback text when it is null.
                Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            } else {
                Results.success(result)
            }
        } catch (e: Exception) {
            // This catches the exceptions thrown above as well as parse and I/O errors, and maps
            // each one through Errors.parseException.
            Errors.parseException(e)
        }
    }

    /**
     * Sends a GET to [path] with [params] as query parameters; a relative path is resolved against the stored host.
     * When [minTime] is positive, the call takes at least that many milliseconds.
     */
    private suspend inline fun <reified T> NetStore.get(
        params: Map<String, String>?,
        path: String,
        minTime: Int = 0
    ): Results<BaseResponse<T>> {
        var url = if (path.startsWith("http")) path else app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        if (params != null) {
            // If the URL cannot be parsed, for example a bare path when no host is stored, the URL
            // is kept without any query parameters.
            url = url.toHttpUrlOrNull()?.newBuilder()?.apply {
                for ((key, value) in params) {
                    // addQueryParameter encodes each value, so a keyword with spaces or symbols is
                    // escaped.
                    addQueryParameter(key, value)
                }
            }?.build()?.toString() ?: url
        }
        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        // No method is set, so OkHttp sends this builder as a GET.
        val request = builder.build()
        return try {
            val startTime = System.currentTimeMillis()
            val response = okHttpClient.newCall(request).execute()
            // From here on the steps match post: status check, optional minimum time, empty check,
            // parse, then the 0/405 code rule.
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(app.getString(R.string.commonlib_net_err_connect))
            }
            if (minTime > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minTime) {
                    delay(minTime - elapsed)
                }
            }
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(app.getString(R.string.commonlib_data_empty))
            }
            val result: BaseResponse<T> = GsonExt.INSTANCE.fromJson<BaseResponse<T>>(
                json, object : TypeToken<BaseResponse<T>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // Code 405 is treated as success as well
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
