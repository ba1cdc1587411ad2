/*
 * Fetches the customer-display banner for a store over HTTP and turns the outcome into a Results
 * value. The request URL is built from the stored host plus query parameters, and the headers come
 * from values saved in the DataStore. The blocking OkHttp call, the body read and the Gson parse
 * all run inside one try block, and any exception raised there goes to Errors.parseException.
 */
package com.priratix.meal.home.business.banner

import datasource.RemoteDataSource
import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.http.error.Errors
import com.priratix.commonlib.http.error.ResponseEmptyException
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.json.JSONException

class BannerRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    suspend fun getBanner(storeId: Long): Results<BaseResponse<BannerResponseData>> {
        val params = hashMapOf("storeId" to storeId.toString(), "code" to "pos_customer_display_banner")
        val path = "/api/adsense"
        val delayTime = 0

        // Relative paths are resolved against the stored host
        var url = path
        if (!path.startsWith("http")) {
            // With no saved host the result stays a bare path, which toHttpUrlOrNull cannot parse,
            // so the query parameters below are not added.
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        }
        // Parameters are added in HashMap iteration order, giving a query that carries storeId and
        // code.
        url = url.toHttpUrlOrNull()?.let { httpUrl ->
            val urlBuilder = httpUrl.newBuilder()
            for ((key, value) in params) {
                urlBuilder.addQueryParameter(key, value)
            }
            urlBuilder.build().toString()
        } ?: url

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.header("X-Language", BaseApplication.LANGUAGE.toString())
        // The store header comes from the DataStore and defaults to 0, independent of the storeId
        // argument placed in the query.
        val savedStoreId = netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L)
        requestBuilder.header("X-Store-Id", savedStoreId.toString())
        val token = netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        requestBuilder.header("X-Auth-Token", token)
        val request = requestBuilder.build()

        try {
            val startTime = System.currentTimeMillis()
            // execute() is synchronous and blocks the coroutine's thread until the response
            // arrives.
            val response = netStore.okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                // The response is closed before throwing so its connection is released; the catch
                // below maps the exception.
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // Keeps the request from finishing sooner than the minimum delay
            if (delayTime > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < delayTime) {
                    delay(delayTime - elapsed)
                }
            }
            // A missing body becomes an empty string, so both cases raise the same empty-response
            // error.
            val body = response.body?.string() ?: ""
            if (body.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            val baseResponse = GsonExt.INSTANCE.fromJson<BaseResponse<BannerResponseData>>(
                body,
                object : TypeToken<BaseResponse<BannerResponseData>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // Error codes 0 and 405 both count as success, so a response with code 405 and a
            // message still returns Results.success.
            if (baseResponse.error.code != 0 && baseResponse.error.code != 405) {
                return Results.Failure(baseResponse.error.code, baseResponse.error.message ?: "empty msg!")
            }
            return Results.success(baseResponse)
        } catch (e: Exception) {
            return Errors.parseException(e)
        }
    }
}
