/*
 * Order-list calls that build their own OkHttp requests, taking only the client, the app context
 * and the stored settings from NetStore. Each public method chooses a path, an HTTP method and a
 * parameter map and passes them to request. request resolves the host, adds headers, runs the call
 * and parses the body into the given type. The host, store id and token are read from the data
 * store on every request, so a changed value applies to the next call.
 */
package com.priratix.meal.home.order.list

import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.formatDate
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
 * Remote calls of the order list; every call goes through request() and returns a Results, never
 * throwing.
 */
class OrderListRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    /**
     * 订单搜索: the keyword and the dates are sent only when set.
     */
    suspend fun getOrderList(search: OrderListSearch, page: Int, limit: Int): Results<BaseResponse<BaseListPage<OrderDetail>>> {
        // Values are typed Any so ints and strings can mix; each one is sent with toString in the
        // query.
        val params = hashMapOf<String, Any>("page" to page, "limit" to limit)
        // searchType is sent only together with a keyword. A blank keyword filters by date alone,
        // or by nothing at all.
        if (search.keyword.isNotEmpty()) {
            params["sw"] = search.keyword
            params["type"] = search.searchType
        }
        // A time of 0 or less counts as unset. For example, startTime 0 with endTime set sends
        // only endDate.
        if (search.startTime > 0) params["startDate"] = search.startTime.formatDate()
        if (search.endTime > 0) params["endDate"] = search.endTime.formatDate()
        return request(CommonUrls.ORDER_LIST, "GET", params, object : TypeToken<@JvmSuppressWildcards BaseResponse<BaseListPage<OrderDetail>>>() {}.type)
    }

    /**
     * Uses the default type from the reified T, because this reply is not a list page.
     */
    suspend fun getOrderDetail(onlineOrderId: Long): Results<BaseResponse<SyncOrderDetail>> =
        request(CommonUrls.GET_ORDER_DETAIL, "GET", hashMapOf("id" to onlineOrderId))

    /**
     * Reads every dish of the order as one page of up to 9999 rows.
     */
    suspend fun getOrderProductList(onlineOrderId: Long): Results<BaseResponse<BaseListPage<SyncTempOrderData>>> =
        request(
            CommonUrls.ORDER_PRODUCT_DETAILS, "GET", hashMapOf("orderId" to onlineOrderId, "page" to 1, "limit" to 9999),
            object : TypeToken<@JvmSuppressWildcards BaseResponse<BaseListPage<SyncTempOrderData>>>() {}.type
        )

    suspend fun getTableDetails(tableId: Long): Results<BaseResponse<SyncTableData>> =
        request(CommonUrls.TABLE_SETTING, "GET", hashMapOf("id" to tableId))

    /**
     * Both table ids go in one JSON body.
     */
    suspend fun changeTable(tableId1: Long, tableId2: Long): Results<BaseResponse<Any>> =
        request(CommonUrls.CHANGE_TABLE, "POST", hashMapOf("tableId1" to tableId1, "tableId2" to tableId2))

    suspend fun tableClearState(tableId: Long): Results<BaseResponse<Any>> =
        request(CommonUrls.TABLE_CLEAR_1, "POST", hashMapOf("tableId" to tableId))

    /**
     * The same table-id body goes to one of two paths, chosen by isReminder.
     */
    suspend fun reminderOrder(tableId: Long, isReminder: Boolean): Results<BaseResponse<Any>> = request(
        if (isReminder) CommonUrls.REMINDER_ORDER else CommonUrls.CANCEL_REMINDER_ORDER,
        "POST", hashMapOf("tableId" to tableId)
    )

    /**
     * A PUT on the order detail path with cookInformed set to true; the reply data is untyped.
     */
    suspend fun setSideDishes(onlineOrderId: Long): Results<BaseResponse<Any>> =
        request(CommonUrls.GET_ORDER_DETAIL, "PUT", hashMapOf("orderId" to onlineOrderId, "cookInformed" to true))

    // GET sends params as the query string, other methods as a JSON body; both with language,
    // store and auth headers. Codes 0 and 405 are success. A page's type is given without
    // wildcards, or Gson reads its rows as maps.
    private suspend inline fun <reified T : BaseResponse<*>> request(
        path: String,
        method: String,
        params: HashMap<String, Any>,
        type: java.lang.reflect.Type = object : TypeToken<T>() {}.type
    ): Results<T> {
        // A path that already starts with http is used as given; any other path is appended to the
        // stored host.
        val url = if (path.startsWith("http")) path
        else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + path
        val builder = Request.Builder()
        if (method == "GET") {
            // Each map entry becomes one query parameter via toString, in HashMap order, e.g.
            // page=1&limit=20. If the URL can't be parsed, the raw URL is used without the
            // parameters.
            builder.url(url.toHttpUrlOrNull()?.newBuilder()?.apply {
                params.forEach { (key, value) -> addQueryParameter(key, value.toString()) }
            }?.build()?.toString() ?: url)
        } else {
            // Any other method sends the whole map as a JSON body.
            builder.url(url).method(method, params.toJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        }
        // Every request carries three headers: the language, the store id (0 when unset) and the
        // access token (empty when unset).
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        return try {
            // execute blocks the current thread. This function does not switch dispatchers itself,
            // so the caller decides which thread runs it.
            val response = netStore.okHttpClient.newCall(builder.build()).execute()
            // A non-2xx reply is closed before the throw so its connection is released. The catch
            // turns the exception into a Results.
            if (!response.isSuccessful) {
                response.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // A missing body counts the same as an empty one.
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            // Gson returns null for a body that reads as JSON null; that case is turned into an
            // exception here.
            val result = GsonExt.INSTANCE.fromJson<T>(json, type)
                ?: throw JSONException("json parse failed !")
            // The code inside the reply decides the outcome. Code 0 or 405 gives a Success holding
            // the whole reply; code 1 gives Failure(1, message), with a placeholder text when
            // message is null.
            if (result.error.code != 0 && result.error.code != 405) {
                Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            } else {
                Results.success(result)
            }
        } catch (e: Exception) {
            // Errors.parseException maps every exception raised after the request is built (HTTP
            // status, empty body, parsing) to a Results.
            Errors.parseException(e)
        }
    }
}
