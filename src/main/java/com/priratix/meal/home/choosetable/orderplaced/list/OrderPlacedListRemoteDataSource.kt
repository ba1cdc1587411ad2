/*
 * Wraps six restaurant-order endpoints in suspend functions that each build an OkHttp request by
 * hand and return a Results value. Each method reads the saved host, store id and access token
 * from the data store through netStore.app, prefixes the host to a relative path and sends the
 * three values as headers. The three reads add query parameters and use GET, and the three writes
 * send a JSON body with PUT or POST. Each runs the call synchronously, parses the body with Gson
 * into a BaseResponse, and treats error codes 0 and 405 as success. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTempOrderData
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
import datasource.RemoteDataSource
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

/**
 * Holds only the NetStore, whose app gives access to strings and the data store and whose
 * okHttpClient runs the calls.
 */
class OrderPlacedListRemoteDataSource(
    private val netStore: NetStore
) : RemoteDataSource {

    /**
     * Fetches one order by id via GET and reads the response's data as SyncOrderDetail.
     */
    suspend fun getOrderDetail(
        orderId: Long
    ): Results<BaseResponse<SyncOrderDetail>> {
        // The host is prepended only when this does not start with http, so an absolute URL placed
        // here would be used as is.
        val url = "/api/store/restaurant/order"

        val params = hashMapOf<String, String>()
        // For orderId 42 this adds the query id=42, giving the saved host followed by
        // /api/store/restaurant/order?id=42.
        params["id"] = orderId.toString()

        // 相对路径时拼接已保存的服务器地址
        val baseUrl = if (url.startsWith("http")) url
        else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        // toHttpUrlOrNull returns null when the string is not an http or https URL, for example
        // when no host is saved and the string is just the path. In that case the params are
        // dropped and the raw string is passed on.
        val fullUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.let { urlBuilder ->
            params.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
            urlBuilder.build().toString()
        } ?: baseUrl
        val builder = Request.Builder()
        // Request.Builder.url throws IllegalArgumentException for an unparsable URL, such as the
        // bare path left by an empty host. Catching it here returns an error result before any
        // header is read.
        try { builder.url(fullUrl) } catch (e: Exception) { return Errors.parseException(e) }
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        // Falls back to 0 when no store id has been saved, so the header is then sent as 0.
        builder.addHeader(
            "X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        // When no token has been saved, the header is sent with an empty value.
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.build()

        return try {
            // execute() runs the call on the calling thread and waits for the response. Network
            // failures throw IOException, which the catch below turns into a result.
            val response = netStore.okHttpClient.newCall(request).execute()
            if (response.isSuccessful) {
                // string() reads the whole body and closes it, so this branch needs no explicit
                // close. A missing body is treated as empty.
                val json = response.body?.string() ?: ""
                when {
                    // An empty body is raised as ResponseEmptyException with the localized
                    // empty-data message and then mapped by the catch.
                    json.isEmpty() -> throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
                    else -> {
                        val type =
                            object : TypeToken<BaseResponse<SyncOrderDetail>>() {}.type
                        // fromJson returns null for input such as the JSON literal null, and that
                        // case is raised as JSONException.
                        GsonExt.INSTANCE.fromJson<BaseResponse<SyncOrderDetail>>(json, type)?.let {
                            // Codes 0 and 405 both count as success. Any other code becomes a
                            // Failure carrying that code and the server message, or the fixed text
                            // "empty msg!" when the message is null.
                            if (it.error.code == 0 || it.error.code == 405) {
                                Results.success(it)
                            } else {
                                Results.Failure(
                                    it.error.code, it.error.message ?: "empty msg!"
                                )
                            }
                        } ?: throw JSONException("json parse failed !")
                    }
                }
            } else {
                // On a non-2xx status the body is never read, so the response is closed here
                // before the generic connection error is thrown. The HTTP status code itself is
                // not passed on.
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
        } catch (e: Exception) {
            // Converts every Exception thrown inside the try, including the ones raised above,
            // into the returned result.
            Errors.parseException(e)
        }
    }


    /**
     * Loads the items of a table. Page 1 with limit 9999 asks for the rows in a single page, and
     * the method makes no further page requests.
     */
    suspend fun getOrderProductList(
        tableId: Long
    ): Results<BaseResponse<BaseListPage<SyncTempOrderData>>> {
        val url = "/api/store/restaurant/table/details"
        val params = hashMapOf<String, String>()
        params["page"] = "1"
        params["limit"] = "9999"
        // The parameters sit in a HashMap, so their order in the query string follows the map's
        // iteration rather than the order written here.
        params["tableId"] = tableId.toString()

        // 相对路径时拼接已保存的服务器地址
        val baseUrl = if (url.startsWith("http")) url
        else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        val fullUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.let { urlBuilder ->
            params.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
            urlBuilder.build().toString()
        } ?: baseUrl
        val builder = Request.Builder()
        try { builder.url(fullUrl) } catch (e: Exception) { return Errors.parseException(e) }
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.build()

        return try {
            // From here the handling matches getOrderDetail. An empty body, a null parse and a
            // non-2xx status all end in Errors.parseException.
            val response = netStore.okHttpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val json = response.body?.string() ?: ""
                when {
                    json.isEmpty() -> throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
                    else -> {
                        // No wildcards in the token (the classes are declared "out"), or Gson reads the rows as maps.
                        val type = object : TypeToken<@JvmSuppressWildcards BaseResponse<BaseListPage<SyncTempOrderData>>>() {}.type
                        GsonExt.INSTANCE.fromJson<BaseResponse<BaseListPage<SyncTempOrderData>>>(json, type)?.let {
                            if (it.error.code == 0 || it.error.code == 405) {
                                Results.success(it)
                            } else {
                                Results.Failure(
                                    it.error.code, it.error.message ?: "empty msg!"
                                )
                            }
                        } ?: throw JSONException("json parse failed !")
                    }
                }
            } else {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * Builds the same single-page list request as getOrderProductList, but keyed by orderId and
     * sent to a different path.
     */
    suspend fun getRemoteOrderProductList(orderId: Long): Results<BaseResponse<BaseListPage<SyncTempOrderData>>> {
        val url = "/api/store/restaurant/details"
        val params = hashMapOf<String, String>()
        params["orderId"] = orderId.toString()
        params["page"] = "1"
        params["limit"] = "9999"

        // 相对路径时拼接已保存的服务器地址
        val baseUrl = if (url.startsWith("http")) url
        else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        val fullUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.let { urlBuilder ->
            params.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
            urlBuilder.build().toString()
        } ?: baseUrl
        val builder = Request.Builder()
        try { builder.url(fullUrl) } catch (e: Exception) { return Errors.parseException(e) }
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.build()

        return try {
            // Runs synchronously like the other calls, and its results are mapped the same way.
            val response = netStore.okHttpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val json = response.body?.string() ?: ""
                when {
                    json.isEmpty() -> throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
                    else -> {
                        val type =
                            // No wildcards in the token, as above.
                            object : TypeToken<@JvmSuppressWildcards BaseResponse<BaseListPage<SyncTempOrderData>>>() {}.type
                        GsonExt.INSTANCE.fromJson<BaseResponse<BaseListPage<SyncTempOrderData>>>(
                            json, type
                        )?.let {

                            if (it.error.code == 0 || it.error.code == 405) {
                                Results.success(it)
                            } else {
                                Results.Failure(
                                    it.error.code, it.error.message ?: "empty msg!"
                                )
                            }
                        } ?: throw JSONException("json parse failed !")
                    }
                }

            } else {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }


    /**
     * 修改商品标签菜品
     */
    suspend fun modifyProductTag(product: ModifyProductData): Results<BaseResponse<Any>> {
        // Sends the whole ModifyProductData as a JSON body with PUT. No query parameters are
        // added, so the host-prefixed path is used directly.
        val url = "/api/store/restaurant/table/detail"

        // 相对路径时拼接已保存的服务器地址
        val fullUrl = if (url.startsWith("http")) url
        else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        // toJson runs before the try block, so an exception thrown during serialization reaches
        // the caller instead of becoming a result.
        val body = product.toJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The URL is not pre-parsed here as it is in the GET methods, so an empty host fails at
        // this point and returns an error result.
        val builder = try { Request.Builder().url(fullUrl) } catch (e: Exception) { return Errors.parseException(e) }
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        // OkHttp requires a body for PUT and POST, which is why the body is built before this
        // step.
        val request = builder.method("PUT", body).build()

        return try {
            // The response data is typed as Any, so Gson fills it with its generic structures.
            // Callers here rely on the error code rather than on that data.
            val response = netStore.okHttpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val json = response.body?.string() ?: ""
                when {
                    json.isEmpty() -> throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
                    else -> {
                        val type =
                            object : TypeToken<BaseResponse<Any>>() {}.type
                        GsonExt.INSTANCE.fromJson<BaseResponse<Any>>(json, type)?.let {
                            if (it.error.code == 0 || it.error.code == 405) {
                                Results.success(it)
                            } else {
                                Results.Failure(
                                    it.error.code, it.error.message ?: "empty msg!"
                                )
                            }
                        } ?: throw JSONException("json parse failed !")
                    }
                }
            } else {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * 退菜
     */
    suspend fun returnProduct(request: ReturnProductRequest): Results<BaseResponse<Any>> {
        // POSTs a ReturnProductRequest as JSON to the return-details path, with the same headers
        // and result mapping as modifyProductTag.
        val url = "/api/store/restaurant/table/return/details"

        // 相对路径时拼接已保存的服务器地址
        val fullUrl = if (url.startsWith("http")) url
        else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        val body = request.toJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val builder = try { Request.Builder().url(fullUrl) } catch (e: Exception) { return Errors.parseException(e) }
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        // Named httpRequest because the parameter already uses the name request.
        val httpRequest = builder.method("POST", body).build()

        return try {
            val response = netStore.okHttpClient.newCall(httpRequest).execute()
            if (response.isSuccessful) {
                val json = response.body?.string() ?: ""
                when {
                    json.isEmpty() -> throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
                    else -> {
                        val type =
                            object : TypeToken<BaseResponse<Any>>() {}.type
                        GsonExt.INSTANCE.fromJson<BaseResponse<Any>>(json, type)?.let {
                            if (it.error.code == 0 || it.error.code == 405) {
                                Results.success(it)
                            } else {
                                Results.Failure(
                                    it.error.code, it.error.message ?: "empty msg!"
                                )
                            }
                        } ?: throw JSONException("json parse failed !")
                    }
                }
            } else {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * 标记订单已通知后厨
     */
    suspend fun setSideDishes(orderId: Long): Results<BaseResponse<Any>> {
        // Uses the same path as getOrderDetail, but with PUT and a JSON body instead of GET and a
        // query. The id travels in the body under orderId rather than in the query as id.
        val url = "/api/store/restaurant/order"

        // The map's values are Any? so that a Long and a Boolean can sit side by side. For orderId
        // 42 the map holds orderId 42 and cookInformed true, and toJson serializes it below.
        val params = hashMapOf<String, Any?>()
        params["orderId"] = orderId
        params["cookInformed"] = true

        // 相对路径时拼接已保存的服务器地址
        val fullUrl = if (url.startsWith("http")) url
        else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        val body = params.toJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val builder = try { Request.Builder().url(fullUrl) } catch (e: Exception) { return Errors.parseException(e) }
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.method("PUT", body).build()

        return try {
            // Handled exactly like the other write calls. Codes 0 and 405 give success, and every
            // other outcome comes back as a Failure or a parsed exception.
            val response = netStore.okHttpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val json = response.body?.string() ?: ""
                when {
                    json.isEmpty() -> throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
                    else -> {
                        val type =
                            object : TypeToken<BaseResponse<Any>>() {}.type
                        GsonExt.INSTANCE.fromJson<BaseResponse<Any>>(json, type)?.let {
                            if (it.error.code == 0 || it.error.code == 405) {
                                Results.success(it)
                            } else {
                                Results.Failure(
                                    it.error.code, it.error.message ?: "empty msg!"
                                )
                            }
                        } ?: throw JSONException("json parse failed !")
                    }
                }
            } else {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }
}
