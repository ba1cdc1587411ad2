/*
 * Turns any Throwable from a network or parsing call into a Results.Failure. The Failure's code is
 * one of the negative constants below, and its desc is a localized string from the commonlib
 * resources. A caller hands the caught exception to parseException and can return the Failure
 * where a Success would otherwise go. The when is checked top to bottom, so an exception that
 * matches several branches takes the first one.
 */
package com.priratix.commonlib.http.error

import android.accounts.NetworkErrorException
import android.content.res.Resources
import android.util.MalformedJsonException
import com.google.gson.JsonSyntaxException
import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.http.Results
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.TimeoutCancellationException
import okhttp3.internal.http2.StreamResetException
import org.json.JSONException

object Errors {

    /**
     * Each code is negative and distinct, so a caller can tell the failure category apart by
     * switching on Failure.code.
     */
    const val NET_ERR_TIMEOUT = -1
    const val NET_ERR_NONET = -2
    const val NET_ERR_CONNECT = -3
    const val NET_ERR_PROXY = -4
    const val NET_ERR_JSONFORMAT = -5 //格式化json异常
    const val NET_ERR_JSON = -6 //不是json对象
    const val NET_ERR_STREAM_RESET = -7
    const val NET_ERR_INTERRUPTED_IO = -8
    const val NET_ERR_IO = -9
    const val NET_ERR_EMPTY = -10   //服务端返回数据为空，需要对空数据做特殊处理时可抛此异常
    /**
     * Fallback for anything no branch matches. For example, an IllegalStateException, or a plain
     * CancellationException that is not a TimeoutCancellationException, ends up here as -99.
     */
    const val NET_ERR_UNKNOW = -99

    /**
     * Branch order matters. SocketTimeoutException, UnknownHostException, ConnectException,
     * SSLHandshakeException, StreamResetException and android.util.MalformedJsonException are all
     * IOExceptions, and SocketTimeoutException is also an InterruptedIOException. Each must be
     * matched before the generic InterruptedIOException and IOException branches, or it would be
     * reported as NET_ERR_INTERRUPTED_IO or NET_ERR_IO. Every branch reads a string through
     * BaseApplication.INSTANCE, so it must be initialised before any failure is parsed.
     */
    fun parseException(e: Throwable): Results.Failure {
        // Example: a refused connection throws ConnectException. It passes the timeout and host
        // branches and matches the third one, giving Failure(-3, connect text).
        // ResponseEmptyException is not an IOException, so its place after the IOException branch
        // does not hide it. NullPointerException, ClassCastException and
        // Resources.NotFoundException share NET_ERR_JSONFORMAT with MalformedJsonException instead
        // of falling to the unknown code.
        return when (e) {
            is SocketTimeoutException, is TimeoutCancellationException -> Results.Failure(
                NET_ERR_TIMEOUT,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_timeout)
            )
            is UnknownHostException -> Results.Failure(
                NET_ERR_NONET,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_nonet)
            )
            is ConnectException, is NetworkErrorException -> Results.Failure(
                NET_ERR_CONNECT,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_connect)
            )
            is SSLHandshakeException -> Results.Failure(
                NET_ERR_PROXY,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_proxy)
            )
            is NullPointerException, is ClassCastException, is Resources.NotFoundException, is MalformedJsonException -> Results.Failure(
                NET_ERR_JSONFORMAT,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_jsonformat)
            )
            is JsonSyntaxException, is JSONException -> Results.Failure(
                NET_ERR_JSON,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_json)
            )
            is StreamResetException -> Results.Failure(
                NET_ERR_STREAM_RESET,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_netbad_1)
            )
            is InterruptedIOException -> Results.Failure(
                NET_ERR_INTERRUPTED_IO,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_netbad_2)
            )
            is IOException -> Results.Failure(
                NET_ERR_IO,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_netbad_3)
            )
            is ResponseEmptyException -> Results.Failure(
                NET_ERR_EMPTY,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_empty)
            )
            else -> Results.Failure(
                NET_ERR_UNKNOW,
                BaseApplication.INSTANCE.getString(R.string.commonlib_net_err_unknow)
            )
        }
    }
}
