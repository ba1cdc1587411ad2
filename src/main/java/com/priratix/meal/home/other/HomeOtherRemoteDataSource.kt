/*
 * Loads store, store-list, profile and app-version data over HTTP, returning each as a Results of
 * a Gson-parsed BaseResponse. Every method follows the same path: build the URL (a relative path
 * gets the stored host prefixed, and optional query parameters are appended), add language,
 * store-id and token headers read from the app's DataStore, run the call synchronously on
 * NetStore's OkHttpClient, then read and parse the body. Any exception from the call or from
 * parsing goes to Errors.parseException. The only shared state is netStore and the stored
 * preferences.
 */
package com.priratix.meal.home.other

import datasource.RemoteDataSource
import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.data.StoreLite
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
import com.priratix.meal.home.AppVersion
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.json.JSONException

/**
 * Remote requests for the current store, the store list, the profile and the app version.
 */
class HomeOtherRemoteDataSource(private val netStore: NetStore) : RemoteDataSource{

    /**
     * Fetches the store record as BaseResponse<StoreInfo>. Transport failures and non-2xx replies
     * fail in the first try block, before the body is read; body, parsing and error-code failures
     * fail in the second.
     */
    suspend fun fetchMyStore(): Results<BaseResponse<StoreInfo>> {
        val minRequestTime = 0
        val uri = "/api/my/store"
        val url = if (uri.startsWith("http")) uri else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST,
            ""
        ) + uri
        val builder = Request.Builder()
        builder.url(url)
        // 在此处添加公共Header
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        // With no stored store id the header carries the default 0L, sent as "0"; a missing token
        // is sent as an empty header value.
        builder.addHeader(
            "X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader(
            "X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        )
        val request = builder.build()
        val response = try {
            val startTime = System.currentTimeMillis()
            val r = netStore.okHttpClient.newCall(request).execute()
            // OkHttp counts only 200–299 as successful; the response is closed here because it is
            // never returned, which frees its connection.
            if(!r.isSuccessful){
                r.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // Keep the request from finishing faster than minRequestTime ms
            if (minRequestTime > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minRequestTime) delay(minRequestTime - elapsed)
            }
            r
        }catch (e:Exception){
            // Returns from the whole function, so the parsing block below runs only with a 2xx
            // response.
            return Errors.parseException(e)
        }
        return try {
            // string() reads the whole body and closes it; a missing body becomes an empty string
            // and is then reported as ResponseEmptyException.
            val rsp = response.body?.string() ?: ""
            if (rsp.isEmpty()) throw ResponseEmptyException(
                netStore.app.getString(
                    R.string.commonlib_data_empty
                )
            )
            // The anonymous TypeToken keeps the generic argument at runtime, so Gson builds a
            // BaseResponse whose data is a StoreInfo. fromJson returns null for a JSON null body,
            // and that case is turned into a JSONException.
            val obj = GsonExt.INSTANCE.fromJson<BaseResponse<StoreInfo>>(rsp, object :
                TypeToken<BaseResponse<StoreInfo>>() {}.type)
                ?: throw JSONException("json parse failed !")
            // Both code 0 and code 405 count as success and return the whole response; any other
            // code becomes a Failure with that code, using "empty msg!" when the message is null.
            if (obj.error.code == 0 || obj.error.code == 405) Results.success(obj)
            else Results.Failure(obj.error.code,obj.error.message?:"empty msg!")
        } catch (exception: Exception) {
            Errors.parseException(exception)
        }
    }

    /**
     * Fetches a page of StoreLite items from the URL given by CommonUrls, sorted by the query
     * parameters built below. Request, header and error handling match fetchMyStore.
     */
    suspend fun fetchMyStoreList(): Results<BaseResponse<BaseListPage<StoreLite>>> {
        // A HashMap does not keep insertion order, so the order of the parameters in the final URL
        // is not fixed.
        val queries = hashMapOf(
            "orderBy" to "expires",
            "order" to "asc"
        )
        // An empty value is still sent, as "sw=" with nothing after the equals sign.
        queries["sw"] = ""

        val minRequestTime = 0
        val uri = CommonUrls.getMyStoresUrl()
        var url = if (uri.startsWith("http")) uri else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST,
            ""
        ) + uri
        // toHttpUrlOrNull returns null for anything that is not a valid http or https URL; in that
        // case url is kept as it was, without the query parameters. For a valid URL,
        // addQueryParameter encodes each pair, giving for example
        // "...?orderBy=expires&order=asc&sw=" in some order.
        url = url.toHttpUrlOrNull()?.newBuilder()?.apply {
            queries.forEach { (key, value) -> addQueryParameter(key, value) }
        }?.build()?.toString() ?: url
        val builder = Request.Builder()
        builder.url(url)
        // 在此处添加公共Header
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader(
            "X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        )
        val request = builder.build()
        val response = try {
            val startTime = System.currentTimeMillis()
            val r = netStore.okHttpClient.newCall(request).execute()
            if(!r.isSuccessful){
                r.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // Keep the request from finishing faster than minRequestTime ms
            if (minRequestTime > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minRequestTime) delay(minRequestTime - elapsed)
            }
            r
        }catch (e:Exception){
            return Errors.parseException(e)
        }
        return try {
            val rsp = response.body?.string() ?: ""
            if (rsp.isEmpty()) throw ResponseEmptyException(
                netStore.app.getString(
                    R.string.commonlib_data_empty
                )
            )
            val obj = GsonExt.INSTANCE.fromJson<BaseResponse<BaseListPage<StoreLite>>>(rsp, object :
                TypeToken<BaseResponse<BaseListPage<StoreLite>>>() {}.type)
                ?: throw JSONException("json parse failed !")
            if (obj.error.code == 0 || obj.error.code == 405) Results.success(obj)
            else Results.Failure(obj.error.code,obj.error.message?:"empty msg!")
        } catch (exception: Exception) {
            Errors.parseException(exception)
        }
    }

    /**
     * Fetches the profile without a typed model. Request, header and error-code handling match
     * fetchMyStore.
     */
    suspend fun fetchProfile(): Results<BaseResponse<Any>> {
        val minRequestTime = 0
        val uri = "/api/my/profile"
        val url = if (uri.startsWith("http")) uri else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST,
            ""
        ) + uri
        val builder = Request.Builder()
        builder.url(url)
        // 在此处添加公共Header
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader(
            "X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        )
        val request = builder.build()
        val response = try {
            val startTime = System.currentTimeMillis()
            val r = netStore.okHttpClient.newCall(request).execute()
            if(!r.isSuccessful){
                r.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // Keep the request from finishing faster than minRequestTime ms
            if (minRequestTime > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minRequestTime) delay(minRequestTime - elapsed)
            }
            r
        }catch (e:Exception){
            return Errors.parseException(e)
        }
        return try {
            val rsp = response.body?.string() ?: ""
            if (rsp.isEmpty()) throw ResponseEmptyException(
                netStore.app.getString(
                    R.string.commonlib_data_empty
                )
            )
            // With Any as the data type, Gson fills data with its generic forms: LinkedTreeMap for
            // objects, ArrayList for arrays, Double for numbers.
            val obj = GsonExt.INSTANCE.fromJson<BaseResponse<Any>>(rsp, object : TypeToken<BaseResponse<Any>>() {}.type)
                ?: throw JSONException("json parse failed !")
            if (obj.error.code == 0 || obj.error.code == 405) Results.success(obj)
            else Results.Failure(obj.error.code,obj.error.message?:"empty msg!")
        } catch (exception: Exception) {
            Errors.parseException(exception)
        }
    }


    /**
     * Asks for the newest app version for the os and type given in the queries below, parsed as
     * BaseResponse<AppVersion>.
     */
    suspend fun getCheckVersion(): Results<BaseResponse<AppVersion>> {
        val queries = hashMapOf(
            "os" to "Android",
            "type" to "POS_MEAL"
        )

        val minRequestTime = 0
        // The path already starts with "http", so the stored host is not prefixed and the request
        // goes to this absolute address.
        val uri = "https://updates.example/b/api/version/new"
        var url = if (uri.startsWith("http")) uri else netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST,
            ""
        ) + uri
        // Appends os=Android and type=POS_MEAL, in an unspecified order. The store-id and token
        // headers are still attached below, even though the address is absolute.
        url = url.toHttpUrlOrNull()?.newBuilder()?.apply {
            queries.forEach { (key, value) -> addQueryParameter(key, value) }
        }?.build()?.toString() ?: url
        val builder = Request.Builder()
        builder.url(url)
        // 在此处添加公共Header
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader(
            "X-Store-Id", netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString()
        )
        builder.addHeader(
            "X-Auth-Token", netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        )
        val request = builder.build()
        val response = try {
            val startTime = System.currentTimeMillis()
            val r = netStore.okHttpClient.newCall(request).execute()
            if(!r.isSuccessful){
                r.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            // Keep the request from finishing faster than minRequestTime ms
            if (minRequestTime > 0) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minRequestTime) delay(minRequestTime - elapsed)
            }
            r
        }catch (e:Exception){
            return Errors.parseException(e)
        }
        return try {
            val rsp = response.body?.string() ?: ""
            if (rsp.isEmpty()) throw ResponseEmptyException(
                netStore.app.getString(
                    R.string.commonlib_data_empty
                )
            )
            val obj = GsonExt.INSTANCE.fromJson<BaseResponse<AppVersion>>(rsp, object :
                TypeToken<BaseResponse<AppVersion>>() {}.type)
                ?: throw JSONException("json parse failed !")
            // The same rule applies here: codes 0 and 405 both succeed, and any other code becomes
            // a Failure carrying the server's code and message.
            if (obj.error.code == 0 || obj.error.code == 405) Results.success(obj)
            else Results.Failure(obj.error.code,obj.error.message?:"empty msg!")
        } catch (exception: Exception) {
            Errors.parseException(exception)
        }
    }


}
