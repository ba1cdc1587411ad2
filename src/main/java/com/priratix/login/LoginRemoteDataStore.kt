/*
 * Wraps six backend calls (server host list, areas, login, profile, current store and store list)
 * as suspend functions that each return a Results value. Every method builds its own OkHttp
 * request the same way: a relative path gets the host saved in the preference store put in front
 * of it, and language, store-id and token headers are attached. The blocking execute() then runs
 * on netStore's OkHttpClient, on whatever dispatcher the caller is using, and the body text is
 * parsed with Gson into the method's declared type. Transport errors and parse errors are caught
 * in two separate stages, and both go through Errors.parseException. All methods except the
 * host-list fetch also turn a nonzero code in the response envelope into Results.Failure.
 */
package com.priratix.login

import android.accounts.NetworkErrorException
import com.google.gson.reflect.TypeToken
import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonbusiness.data.AreaData
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.data.StoreLite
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
import com.priratix.databaselib.common.entity.ServerHostEntity
import datasource.RemoteDataSource
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

/**
 * The only state is the NetStore, which supplies the Application (for preference reads and string
 * resources) and the shared OkHttpClient. Nothing is cached between calls, so every method
 * re-reads host, store id and token when it is called.
 */
class LoginRemoteDataStore constructor(private val netStore: NetStore)
    : RemoteDataSource {

    /**
     * Unlike the other methods, this one expects a bare JSON array of hosts with no BaseResponse
     * envelope, so there is no error-code check; any body that Gson parses as a list counts as
     * success.
     */
    suspend fun fetchEarthList(): Results<List<ServerHostEntity>> {
        val minDuration = 0
        var url = CommonUrls.getServerUrl()
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            // With host H stored and path "/api/x", the request goes to H + "/api/x". If no host
            // is stored, the default "" leaves the path relative.
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        val builder = Request.Builder()
        // Request building happens outside the try blocks, so an exception thrown while setting
        // the URL reaches the caller instead of becoming a Results value.
        builder.url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        // The store id defaults to 0L, so a device with no selected store sends the header value
        // "0". A missing token likewise sends an empty X-Auth-Token.
        builder.addHeader("X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.get().build()

        val response = try {
            val start = System.currentTimeMillis()
            // execute() is synchronous. A network exception thrown here and the
            // NetworkErrorException below are both caught by the surrounding catch and returned
            // early, before any parsing.
            val resp = netStore.okHttpClient.newCall(request).execute()
            // isSuccessful covers HTTP 200–299 only. For any other status the response is closed
            // here because it is never handed on, and the failure carries a localized
            // connect-error message rather than the status code.
            if (!resp.isSuccessful) {
                resp.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - start
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            resp
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        return try {
            // A null body and an empty body are treated the same way: both become "" and then a
            // ResponseEmptyException, which the catch below converts.
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds ServerHostEntity objects instead of untyped maps.
            val list: List<ServerHostEntity> = GsonExt.INSTANCE.fromJson(json,
                object : TypeToken<List<ServerHostEntity>>() {}.type)
            Results.success(list)
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

    /**
     * The response is a paged list of AreaData wrapped in the common BaseResponse envelope, and
     * its error field decides whether the result is success or failure.
     */
    suspend fun fetchArea(): Results<BaseResponse<BaseListPage<AreaData>>>? {
        val minDuration = 0
        var url = CommonUrls.getAreaUrl()
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.get().build()

        val response = try {
            val start = System.currentTimeMillis()
            val resp = netStore.okHttpClient.newCall(request).execute()
            if (!resp.isSuccessful) {
                resp.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - start
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            resp
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        return try {
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            // A body that parses to null, such as the literal "null", is turned into a
            // JSONException so that it follows the same failure path as malformed JSON.
            val result: BaseResponse<BaseListPage<AreaData>> = GsonExt.INSTANCE.fromJson<BaseResponse<BaseListPage<AreaData>>>(json,
                object : TypeToken<BaseResponse<BaseListPage<AreaData>>>() {}.type)
                ?: throw JSONException("json parse failed !")
            // 405 is treated as success
            if (result.error.code != 0 && result.error.code != 405) {
                // For example, code 0 or 405 returns the whole envelope as success, while code 401
                // returns Failure(401, message). If the server sends no message, the placeholder
                // "empty msg!" is used.
                Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            } else {
                Results.success(result)
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }


    /**
     * Sends the credentials as a JSON object with the keys area, username, password and type.
     * Success returns the envelope containing UserInfo. This method does not store the token or
     * anything else from the result.
     */
    suspend fun doLogin(area:String, userName: String,
                      pwd: String, type:String): Results<BaseResponse<UserInfo>>? {
        val minDuration = 0
        val params = hashMapOf<String, String>()
        params["area"] = area
        params["username"] = userName
        params["password"] = pwd
        params["type"] = type
        var url = CommonUrls.getLoginUrl()
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        // The map is serialized by the toJson extension, and the explicit JSON media type with
        // UTF-8 charset is sent as the Content-Type of the POST body.
        val body = params.toJson().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull())

        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        // This is the only POST in the class; every other method builds a GET with no body.
        val request = builder.method("POST", body).build()

        val response = try {
            val start = System.currentTimeMillis()
            val resp = netStore.okHttpClient.newCall(request).execute()
            if (!resp.isSuccessful) {
                resp.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - start
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            resp
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        return try {
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            val result: BaseResponse<UserInfo> = GsonExt.INSTANCE.fromJson<BaseResponse<UserInfo>>(json,
                object : TypeToken<BaseResponse<UserInfo>>() {}.type)
                ?: throw JSONException("json parse failed !")
            // 405 is treated as success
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
     * The payload type is Any, so Gson fills data with generic structures (maps, lists, strings,
     * doubles) instead of a typed model, and callers must read fields themselves.
     */
    suspend fun fetchProfile(): Results<BaseResponse<Any>>? {
        val minDuration = 0
        // This path and the one in fetchMyStore are written inline, while the other methods take
        // theirs from CommonUrls. Both still pass through the same host prefixing.
        var url = "/api/my/profile"
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.get().build()

        val response = try {
            val start = System.currentTimeMillis()
            val resp = netStore.okHttpClient.newCall(request).execute()
            if (!resp.isSuccessful) {
                resp.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - start
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            resp
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        return try {
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            // The envelope error check below runs on the parsed object, so an envelope with an
            // unexpected shape but valid JSON still reaches that check.
            val result: BaseResponse<Any> = GsonExt.INSTANCE.fromJson<BaseResponse<Any>>(json,
                object : TypeToken<BaseResponse<Any>>() {}.type)
                ?: throw JSONException("json parse failed !")
            // 405 is treated as success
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
     * Reads the store tied to the current token and store-id headers and returns it as StoreInfo
     * inside the envelope.
     */
    suspend fun fetchMyStore(): Results<BaseResponse<StoreInfo>>? {
        val minDuration = 0
        var url = "/api/my/store"
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.get().build()

        val response = try {
            val start = System.currentTimeMillis()
            val resp = netStore.okHttpClient.newCall(request).execute()
            if (!resp.isSuccessful) {
                resp.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - start
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            resp
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        return try {
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            val result: BaseResponse<StoreInfo> = GsonExt.INSTANCE.fromJson<BaseResponse<StoreInfo>>(json,
                object : TypeToken<BaseResponse<StoreInfo>>() {}.type)
                ?: throw JSONException("json parse failed !")
            // 405 is treated as success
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
     * Lists the user's stores sorted by the expires field in ascending order. The three parameters
     * are sent in the query string, not in a body.
     */
    suspend fun fetchMyStores(): Results<BaseResponse<BaseListPage<StoreLite>>>? {
        val minDuration = 0
        // sw is sent with an empty value, which produces "sw=" in the query string.
        val params = hashMapOf<String, String>()
        params["orderBy"] = "expires"
        params["order"] = "asc"
        params["sw"] = ""
        var url = CommonUrls.getMyStoresUrl()
        // Relative paths are resolved against the stored host
        if (!url.startsWith("http")) {
            url = netStore.app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        // Append the params as query parameters; keep the plain url if it can't be parsed
        url = url.toHttpUrlOrNull()?.newBuilder()?.let { urlBuilder ->
            for ((key, value) in params) {
                // addQueryParameter percent-encodes each key and value. Because the map is a
                // HashMap, the order of the three parameters in the URL follows its iteration
                // order, which the code does not fix.
                urlBuilder.addQueryParameter(key, value)
            }
            // If the URL cannot be parsed, as happens when no host is stored and it is still
            // relative, the unparsed URL is used without any parameters.
            urlBuilder.build().toString()
        } ?: url

        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("X-Language", BaseApplication.LANGUAGE.toString())
        builder.addHeader("X-Store-Id",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
        builder.addHeader("X-Auth-Token",
            netStore.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        val request = builder.get().build()

        val response = try {
            val start = System.currentTimeMillis()
            val resp = netStore.okHttpClient.newCall(request).execute()
            if (!resp.isSuccessful) {
                resp.close()
                throw NetworkErrorException(netStore.app.getString(R.string.commonlib_net_err_connect))
            }
            if (minDuration > 0) {
                val elapsed = System.currentTimeMillis() - start
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
            }
            resp
        } catch (e: Exception) {
            return Errors.parseException(e)
        }

        return try {
            // ResponseBody.string() reads the whole body into memory and closes it, so the
            // successful response needs no separate close.
            val json = response.body?.string() ?: ""
            if (json.isEmpty()) {
                throw ResponseEmptyException(netStore.app.getString(R.string.commonlib_data_empty))
            }
            val result: BaseResponse<BaseListPage<StoreLite>> = GsonExt.INSTANCE.fromJson<BaseResponse<BaseListPage<StoreLite>>>(json,
                object : TypeToken<BaseResponse<BaseListPage<StoreLite>>>() {}.type)
                ?: throw JSONException("json parse failed !")
            // 405 is treated as success
            if (result.error.code != 0 && result.error.code != 405) {
                // The Failure keeps the server's own code, so callers can tell envelope errors
                // apart from the transport errors produced by Errors.parseException.
                Results.Failure(result.error.code, result.error.message ?: "empty msg!")
            } else {
                Results.success(result)
            }
        } catch (e: Exception) {
            Errors.parseException(e)
        }
    }

}
