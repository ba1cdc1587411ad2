/*
 * Loads one page of operators from the store users endpoint and wraps the outcome in a Results
 * value. The URL is the stored host plus the path, with page, limit and an optional sw keyword as
 * query parameters. Language, store id and auth token headers come from the DataStore. The call
 * runs blocking on the shared OkHttp client, and the JSON body is parsed with Gson. Every
 * exception, whether network, empty body or parse, goes through Errors.parseException.
 */
package com.priratix.meal.home.business.operator.list

import datasource.RemoteDataSource
import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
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
import org.json.JSONException

class OperatorListRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    suspend fun fetchOperatorList(
        search: SearchOperator,
        index: Int,
        loadSize: Int
    ): Results<BaseResponse<BaseListPage<OperatorData>>> {
        val params = hashMapOf(
            "page" to index.toString(),
            "limit" to loadSize.toString()
        )
        if (search.keyword.isNotEmpty()) {
            params["sw"] = search.keyword
        }
        // Relative paths are resolved against the stored host
        val urlPath = when {
            "/api/store/users".startsWith("http") -> "/api/store/users"
            else -> netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + "/api/store/users"
        }
        // If the joined string is not an absolute URL, for example when the stored host is empty,
        // toHttpUrlOrNull gives null and the bare path is used without any query parameters.
        val url = urlPath.toHttpUrlOrNull()?.newBuilder()?.let { builder ->
            params.forEach {
                builder.addQueryParameter(it.key, it.value)
            }
            builder.build().toString()
        } ?: urlPath

        val request = Request.Builder()
            .url(url)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader(
                "X-Store-Id",
                netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
            )
            .addHeader(
                "X-Auth-Token",
                netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
            )
            .build()

        // A non-2xx response is closed and turned into a NetworkErrorException, so it reaches the
        // same Errors.parseException mapping as connection failures.
        val response = try {
            val t2 = System.currentTimeMillis()
            val resp = netStore.okHttpClient.newCall(request).execute()
            if(!resp.isSuccessful) {
                resp.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // With delayTime 0 this block is skipped; a positive value pads the request to a
            // minimum duration, e.g. 500 with a 200 ms call delays 300 ms.
            val delayTime = 0
            if (delayTime>0){
                val t1 = System.currentTimeMillis()
                val costTime = t1-t2
                if (costTime < delayTime) delay(delayTime-costTime)
            }
            resp
        } catch (e: Exception) {
            return Errors.parseException(e)
        }
        try {
            // The body can be read only once; a missing or empty body is reported as
            // ResponseEmptyException.
            val jsonString = response.body?.string() ?: ""
            if (jsonString.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            val bean =
                GsonExt.INSTANCE.fromJson<BaseResponse<BaseListPage<OperatorData>>>(jsonString, object :
                    TypeToken<BaseResponse<BaseListPage<OperatorData>>>() {}.type)
            return if (bean != null) {
                // Error codes 0 and 405 both count as success; any other code becomes a Failure
                // carrying the server message, or "empty msg!" when it is null.
                if (bean.error.code == 0 || bean.error.code == 405) {
                    Results.success(bean)
                } else {
                    Results.Failure(
                        bean.error.code,
                        bean.error.message ?: "empty msg!"
                    )
                }
            } else {
                // Gson returns null for input such as a literal null, which is reported as a parse
                // failure.
                throw JSONException("json parse failed !")
            }
        } catch (e: Exception) {
            return Errors.parseException(e)
        }
    }
}
