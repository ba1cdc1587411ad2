/*
 * Fetches the store's product categories and products from the POS backend over OkHttp and wraps
 * each outcome in Results. Both methods join the stored host with a fixed path, add page 1 and
 * limit 9999 as query parameters, attach language, store id and auth token headers read from the
 * data store, and run the call synchronously. A transport failure or non-2xx status returns early
 * through Errors.parseException. Otherwise the body is parsed with Gson, and the backend's own
 * error code decides between Failure and success. Nothing is kept between calls except the
 * injected NetStore.
 */
package com.priratix.meal.home.business.product.list

import datasource.RemoteDataSource
import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.http.error.Errors
import com.priratix.commonlib.http.error.ResponseEmptyException
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException

/**
 * Des:商品列表网络数据源实现。
 */
class ProductListRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {
    /**
     * Asks for the first page with a limit of 9999, so a single request returns up to 9999
     * categories.
     */
    suspend fun fetchStoreCategories(): Results<BaseResponse<BaseListPage<CategoryData>>> {
        val pageParams: Map<String, String>? = hashMapOf("page" to "1", "limit" to "9999")
        val minDuration = 0
        var url = "/api/pos/product/categories"
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        if (pageParams != null) {
            // If the joined string is not a parseable http or https URL, toHttpUrlOrNull gives
            // null and the URL is kept as it was, without page and limit.
            url = url.toHttpUrlOrNull()?.newBuilder()?.let { urlBuilder ->
                for ((key, value) in pageParams) {
                    urlBuilder.addQueryParameter(key, value)
                }
                urlBuilder.build().toString()
            } ?: url
        }
        val builder = Request.Builder()
        builder.url(url)
        // Each header value is read again from the data store on every call. The store id falls
        // back to 0 when none is stored.
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.build()

        val response: Response
        try {
            val startTime = System.currentTimeMillis()
            response = netStore.okHttpClient.newCall(request).execute()
            // Non-2xx statuses close the response here because its body is never read. The thrown
            // exception lands in the catch below and is returned as a Results value.
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // Keep the request running for at least minDuration milliseconds
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        // Parsing starts only after the request block has finished, so response is definitely
        // assigned here. OkHttp's string() reads the whole body and closes it.
        return try {
            val body = response.body?.string() ?: ""
            // A missing or empty body is turned into ResponseEmptyException so that it returns
            // through the same catch as parse errors.
            if (body.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            // A null result from Gson is turned into a JSONException, so it also takes the shared
            // error path.
            val result: BaseResponse<BaseListPage<CategoryData>> = GsonExt.INSTANCE.fromJson(
                body,
                // No wildcards in the token (the classes are declared "out"), or Gson reads the list as maps.
                object : TypeToken<@JvmSuppressWildcards BaseResponse<BaseListPage<CategoryData>>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // Codes 0 and 405 both count as success. Any other code becomes a Failure: for
            // example, code 500 with a null message gives Failure(500, "empty msg!").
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
     * Runs the same steps as fetchStoreCategories against the products path and parses into
     * SyncProductData. With limit 9999, one request returns up to 9999 products.
     */
    suspend fun fetchStoreProducts(): Results<BaseResponse<BaseListPage<SyncProductData>>> {
        val pageParams: Map<String, String>? = hashMapOf("page" to "1", "limit" to "9999")
        val minDuration = 0
        var url = "/api/pos/products"
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        if (pageParams != null) {
            url = url.toHttpUrlOrNull()?.newBuilder()?.let { urlBuilder ->
                for ((key, value) in pageParams) {
                    urlBuilder.addQueryParameter(key, value)
                }
                urlBuilder.build().toString()
            } ?: url
        }
        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.build()

        val response: Response
        try {
            val startTime = System.currentTimeMillis()
            response = netStore.okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // Keep the request running for at least minDuration milliseconds
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        return try {
            val body = response.body?.string() ?: ""
            if (body.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            val result: BaseResponse<BaseListPage<SyncProductData>> = GsonExt.INSTANCE.fromJson(
                body,
                // No wildcards in the token (the classes are declared "out"), or Gson reads the list as maps.
                object : TypeToken<@JvmSuppressWildcards BaseResponse<BaseListPage<SyncProductData>>>() {}.type
            ) ?: throw JSONException("json parse failed !")
            // As for categories, 405 is accepted alongside 0, so callers get success with whatever
            // page the body holds.
            if (result.error.code != 0 && result.error.code != 405) {
                Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            } else {
                Results.success(result)
            }
        } catch (e: Exception) {
            // Any exception from reading or parsing ends here, including the empty-body and
            // null-parse ones thrown above. Errors.parseException maps it to a result instead of
            // letting it propagate to the caller.
            Errors.parseException(e)
        }
    }
}
