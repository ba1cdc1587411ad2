/*
 * Builds OkHttp requests against a host and headers read from the app's data store, sends them
 * synchronously and turns every outcome into a Results value. Each public verb method turns a
 * relative path into a full URL using the stored host, adds query parameters or a JSON body,
 * attaches language, store id and token headers, then hands the request to one of two processing
 * methods. _baseProcess expects a BaseResponse envelope and maps its error code to success or
 * failure, while _baseProcessWithOutBaseResponse parses the body straight into T. Both can stretch
 * the call to a minimum duration and route exceptions other than cancellation through
 * Errors.parseException. The _create*Request methods only build requests and send nothing.
 */
package com.priratix.commonlib.http

import android.accounts.NetworkErrorException
import android.app.Application
import com.google.gson.reflect.TypeToken
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.http.error.Errors
import com.priratix.commonlib.http.error.ResponseEmptyException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import java.io.IOException

/**
 * 网络处理对象
 */

data class NetStore(val okHttpClient: OkHttpClient,
                    val app: Application) {

    /**
     * Any URL beginning with "http" (so "https" too) is taken as absolute and returned unchanged;
     * anything else is treated as a path on the stored host.
     */
    suspend inline fun _checkUrl(url: String): String {
        var result = "http"
        if (url.startsWith(result)) {
            return url
        } else {
            // Plain string concatenation with no slash handling: host "H" and url "/user" give
            // "H/user". If no host is stored the default "" leaves the path as it is.
            result = app.getFromDataStore(PreferencesKeys.KEY_HOST, "")
            return "${result}$url"
        }
    }

    /**
     * 创建get请求
     */
    suspend inline fun _createGetRequest(url: String, params: Map<String, String>? = null): Request {
        //检查地址
        var realUrl = url
        // The same host resolution as _checkUrl, written inline; it must run before the query step
        // because toHttpUrlOrNull only parses absolute URLs.
        if (!realUrl.startsWith("http")) {
            realUrl = app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }
        //添加参数
        params?.let { m ->
            realUrl.toHttpUrlOrNull()?.let { httpUrl ->
                val builder = httpUrl.newBuilder()
                // Values are added, not replaced, so a key already in the URL appears twice. If
                // realUrl cannot be parsed, for example when no host is stored, this block is
                // skipped and the parameters are dropped without error.
                m.forEach { (key, value) ->
                    builder.addQueryParameter(key, value)
                }
                realUrl = builder.build().toString()
            }
        }
        // Headers are read from the data store on each call, so a token or store id saved after
        // login applies to the next request. A missing store id is sent as "0" and a missing token
        // as an empty header value.
        val builder = Request.Builder().url(realUrl)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        // The request is only built here; the caller decides how to send it.
        val request = builder.get().build()
        return request
    }

    /**
     * 创建post请求
     */
    suspend inline fun _createPostRequest(url: String, params: Any,method : String="POST"): Request {
        //检查地址
        var realUrl = url
        if (!realUrl.startsWith("http")) {
            realUrl = app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }

        //添加参数
        val json = params.toJson()
        // params goes through toJson whatever its type, so a Map, data class or list is sent as
        // the JSON body.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json)

        val builder = Request.Builder().url(realUrl)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))


                // The method is taken as given, so the same builder serves POST, PUT or DELETE,
                // each with the JSON body.
                val request = builder.method(method,requestBody).build()
        return request
    }

    /**
     * get请求
     */
    suspend inline fun <reified T> get(url: String, params: Map<String, String>? = null,delayS : Int = 0): Results<BaseResponse<T>> {

        //检查地址
        var realUrl = url
        if (!realUrl.startsWith("http")) {
            realUrl = app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }

         //添加参数
        params?.let { m ->
            realUrl.toHttpUrlOrNull()?.let { httpUrl ->
                val builder = httpUrl.newBuilder()
                m.forEach { (key, value) ->
                    builder.addQueryParameter(key, value)
                }
                // Mirrors the query step in _createGetRequest; here the result goes straight to
                // _baseProcess instead of back to the caller.
                realUrl = builder.build().toString()

            }
        }

         //添加header
        val builder = Request.Builder().url(realUrl)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))

        // T is passed on reified, so the BaseResponse<T> parse below sees the caller's concrete
        // type.
        val request = builder.get().build()
        //try catch 统一捕获异常
        return _baseProcess<T>(request, delayS)
    }

    /**
     * get请求 返回值没有baseResponse结构
     */
    suspend inline fun <reified T> getWithOutBaseResponse(url: String, params: Map<String, String>? = null,delayS : Int = 0): Results<T> {

        //检查地址
        var realUrl = url
        if (!realUrl.startsWith("http")) {
            realUrl = app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }

         //添加参数
        params?.let { m ->
            realUrl.toHttpUrlOrNull()?.let { httpUrl ->
                val builder = httpUrl.newBuilder()
                m.forEach { (key, value) ->
                    builder.addQueryParameter(key, value)
                }
                realUrl = builder.build().toString()

            }
        }

         //添加header
        val builder = Request.Builder().url(realUrl)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))
        // Same request shape as get; only the parsing step differs.
        val request = builder.get().build()

        //try catch 统一捕获异常
        return _baseProcessWithOutBaseResponse<T>(request, delayS)
    }

    /**
     * post请求
     */
    suspend inline fun <reified T> post(url: String, params: Any,delayS : Int = 0): Results<BaseResponse<T>> {

        //检查地址
        var realUrl = url
        if (!realUrl.startsWith("http")) {
            realUrl = app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }

        //添加参数
        val json = params.toJson()
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json
        )

         //添加header
        val builder = Request.Builder().url(realUrl)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))

        // The JSON body is sent with method POST; the response must use the BaseResponse envelope.
        val request = builder.method("POST", requestBody).build()

        //try catch 统一捕获异常
        return _baseProcess<T>(request, delayS)
    }

    /**
     * put请求
     */
    suspend inline fun <reified T> put(url: String, params: Any,delayS : Int = 0): Results<BaseResponse<T>> {

        //检查地址
        var realUrl = url
        if (!realUrl.startsWith("http")) {
            realUrl = app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }

        //添加参数
        val json = params.toJson()
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json
        )

         //添加header
        val builder = Request.Builder().url(realUrl)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))

        // PUT uses the same JSON body and header setup as post.
        val request = builder.method("PUT", requestBody).build()

        //try catch 统一捕获异常
        return _baseProcess<T>(request, delayS)
    }

    /**
     * delete请求
     */
    suspend inline fun <reified T> delete(url: String, params: Any,delayS : Int = 0): Results<BaseResponse<T>> {

        //检查地址
        var realUrl = url
        if (!realUrl.startsWith("http")) {
            realUrl = app.getFromDataStore(PreferencesKeys.KEY_HOST, "") + url
        }

        //添加参数
        val json = params.toJson()
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json
        )

         //添加header
        val builder = Request.Builder().url(realUrl)
            .addHeader("X-Language", BaseApplication.LANGUAGE.toString())
            .addHeader("X-Store-Id", app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L).toString())
            .addHeader("X-Auth-Token", app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, ""))

        // DELETE here always carries a JSON body made from params.
        val request = builder.method("DELETE", requestBody).build()

        //try catch 统一捕获异常
        return _baseProcess<T>(request, delayS)
    }

    /**
     * 发送http请求
     */
    suspend inline fun <reified T> _baseProcess(request: Request,delayS : Int = 0): Results<BaseResponse<T>> {

        return try {
            // The start time is taken before the call so that the minimum duration counts network
            // time as well.
            val requestBeginTime =  System.currentTimeMillis()

            // execute() blocks the calling thread until the response headers arrive; the coroutine
            // itself is not suspended during the call.
            val okHttpResponse = okHttpClient.newCall(request).execute()

            // Any status outside 200-299 closes the response to release its connection and becomes
            // a NetworkErrorException, which the catch below converts into a failure.
            if (!okHttpResponse.isSuccessful) {
                okHttpResponse.close()
                throw NetworkErrorException(app.getString(R.string.commonlib_net_err_connect))
            }

            //请求耗时不足 delayS 毫秒时补足等待
            if(delayS >0){
                // For example, with delayS = 500 and a request that took 180 ms, the wait is 320
                // ms; a request that already took 600 ms gives a negative value and no wait.
                val realDeley = delayS - (System.currentTimeMillis() - requestBeginTime)
                if(realDeley>0){
                    delay(realDeley)
                }
            }

            // string() reads the whole body and closes it. A missing body and an empty one both
            // reach the empty check as "".
            val jsonResponse = okHttpResponse.body?.string() ?: ""
            if (jsonResponse.isEmpty()) {
                throw ResponseEmptyException(app.getString(R.string.commonlib_data_empty))
            }
            // Because the function is inline and T reified, the anonymous TypeToken captures the
            // concrete BaseResponse<T> type at each call site, so Gson can build T instead of a
            // generic map.
            val bean = GsonExt.INSTANCE.fromJson<BaseResponse<T>>(jsonResponse, object : TypeToken<BaseResponse<T>>() {}.type)
            bean?.let {
                // Code 0 and code 405 both count as success and return the full envelope; this
                // return leaves the whole function from inside the let block.
                if (bean.error.code == 0 || bean.error.code == 405) {
                    return Results.success(bean)
                } else {
                    val failCode = bean.error.code
                    // Any other code is returned as a Failure that carries the server's code and
                    // message, with "empty msg!" when the message is null.
                    return Results.Failure(
                        failCode,
                        bean.error.message ?: "empty msg!")
                }
            } ?: run {
                // A null parse result, as Gson can give for input such as "null", becomes a
                // JSONException and then a failure through the catch.
                throw JSONException("json parse failed !")
            }
        } catch (e: Exception) {

            // Every Exception from building, sending, waiting or parsing ends here, except
            // cancellation, which is rethrown. The caller receives a Results value instead of an exception.
            if (e is CancellationException) throw e
            // Errors.parseException chooses the failure value from the exception type, so the
            // thrown types above decide what the caller sees.
            return Errors.parseException(e)
        }
    }

    /**
     * 发送http请求，返回值没有baseResponse结构
     */
    suspend inline fun <reified T> _baseProcessWithOutBaseResponse(request: Request,delayS : Int = 0): Results<T> {

        // Same flow as _baseProcess, but no error code is checked: any body that Gson parses
        // counts as success.
        return try {

            val requestBeginTime =  System.currentTimeMillis()
            val okHttpResponse = okHttpClient.newCall(request).execute()

            if (!okHttpResponse.isSuccessful) {
                okHttpResponse.close()
                throw NetworkErrorException(app.getString(R.string.commonlib_net_err_connect))
            }

            //请求耗时不足 delayS 毫秒时补足等待
            if(delayS >0){
                val realDeley = delayS - (System.currentTimeMillis() - requestBeginTime)
                if(realDeley>0){
                    delay(realDeley)
                }
            }

            val jsonResponse = okHttpResponse.body?.string() ?: ""
            if (jsonResponse.isEmpty()) {
                throw ResponseEmptyException(app.getString(R.string.commonlib_data_empty))
            }

            // A successful HTTP status with a body that Gson can parse, even to null, is returned
            // as success without any further check.
            val bean = GsonExt.INSTANCE.fromJson<T>(jsonResponse, object : TypeToken<T>() {}.type)
            return Results.success(bean)

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Cancellation is rethrown so that a cancelled coroutine stops instead of receiving a
            // failure result.
            return Errors.parseException(e)
        }
    }

    /**
     * ping 百度网址
     */
    suspend inline fun pingBaidu(): Boolean {
       // A plain GET to a fixed public site serves as a connectivity check; it ignores the stored
       // host and adds none of the custom headers.
       return try {
            val builder = Request.Builder().url("https://www.baidu.com")
            val request = builder.build()
            val okHttpResponse: Response = okHttpClient.newCall(request).execute()
            // use closes the response after the status is read; true only for a status in 200-299.
            return okHttpResponse.use { it.isSuccessful }
       } catch (e: IOException) {
            // Only IOException is caught here; any other exception leaves this method to the
            // caller.
            false
       }
    }
}
