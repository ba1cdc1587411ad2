/*
 * Robolectric tests of commonlib. They cover how NetStore reads the error/data envelope from a
 * MockWebServer, how Errors.parseException maps exceptions to codes, rounding in the money
 * formatters, and the DataStore and MMKV setting helpers. All tests use BaseApplication.INSTANCE,
 * which comes from the TestApplication named in @Config.
 */
package com.priratix.commonlib

import android.accounts.NetworkErrorException
import com.google.gson.JsonSyntaxException
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.ext.formatMoneyStr
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.http.error.Errors
import com.priratix.commonlib.http.error.ResponseEmptyException
import com.priratix.commonlib.utils.MMKVUtil
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CommonlibTest {

    /**
     * Builds {"error":{"code":C,"message":M},"data":"dC"}. A null message interpolates as the bare
     * word null, giving JSON null. envelope(7, "refused") gives
     * {"error":{"code":7,"message":"refused"},"data":"d7"}.
     */
    private fun envelope(code: Int, message: String?) =
        """{"error":{"code":$code,"message":${message?.let { "\"$it\"" }}},"data":"d$code"}"""

    @Test
    fun netStoreReadsTheEnvelope() = runBlocking {
        val server = MockWebServer()
        // MockWebServer answers requests in enqueue order, one response each: codes 0, 405 and 7,
        // then an HTTP 500, then an empty body. The five calls below must therefore run in this
        // order.
        listOf(envelope(0, null), envelope(405, null), envelope(7, "refused")).forEach {
            server.enqueue(MockResponse().setBody(it))
        }
        server.enqueue(MockResponse().setResponseCode(500).setBody(envelope(0, null)))
        server.enqueue(MockResponse().setBody(""))
        val app = BaseApplication.INSTANCE
        // The token is stored before the first request, whose header is checked later.
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "token-1")
        val netStore = NetStore(OkHttpClient(), app)
        val url = server.url("/api/x").toString()

        // Code 0 yields Success, with the envelope's data unwrapped as "d0".
        assertEquals("d0", (netStore.get<String>(url) as Results.Success).data.data)
        // Code 405 also yields Success, and its data is still unwrapped.
        assertEquals("d405", (netStore.post<String>(url, mapOf("a" to 1)) as Results.Success).data.data)
        // Any other code becomes a Failure carrying the envelope's code and message.
        assertEquals(Results.Failure(7, "refused"), netStore.get<String>(url))
        // The HTTP 500 maps to NET_ERR_CONNECT even though its body is a code-0 envelope, so the
        // HTTP status is judged before the body.
        assertEquals(Errors.NET_ERR_CONNECT, (netStore.get<String>(url) as Results.Failure).code)
        assertEquals(Errors.NET_ERR_EMPTY, (netStore.get<String>(url) as Results.Failure).code)
        // takeRequest returns recorded requests in arrival order. These two read the first GET,
        // which must carry the token header, and then the POST, whose map must be sent as a JSON
        // body.
        assertEquals("token-1", server.takeRequest().getHeader("X-Auth-Token"))
        assertEquals("""{"a":1}""", server.takeRequest().body.readUtf8())
        server.shutdown()
    }

    @Test
    fun parseExceptionGivesEachFailureItsCode() {
        val app = BaseApplication.INSTANCE
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so their own
        // codes here mean parseException matches them before the general IOException case. The
        // exception's toString is the assertion message, naming the failing case.
        mapOf(
            SocketTimeoutException() to Errors.NET_ERR_TIMEOUT,
            UnknownHostException() to Errors.NET_ERR_NONET,
            NetworkErrorException() to Errors.NET_ERR_CONNECT,
            JsonSyntaxException("x") to Errors.NET_ERR_JSON,
            IOException() to Errors.NET_ERR_IO,
            ResponseEmptyException("x") to Errors.NET_ERR_EMPTY,
            IllegalStateException() to Errors.NET_ERR_UNKNOW,
        ).forEach { (e, code) -> assertEquals(e.toString(), code, Errors.parseException(e).code) }
        // desc is read from the application's string resources.
        assertEquals(app.getString(R.string.commonlib_net_err_timeout), Errors.parseException(SocketTimeoutException()).desc)
    }

    @Test
    fun formatMoneyRoundsHalfUpOnThePrintedValue() {
        // The test name says rounding is half-up on the printed value: 1.005 rounds to 1.01, and
        // 2.5 at zero places rounds to 3, not 2.
        assertEquals(1.01, 1.005.formatMoney(2), 0.0)
        assertEquals(3.0, 2.5.formatMoney(0), 0.0)
        // formatMoneyStr drops trailing zeros ("2.5", not "2.50"), and 0.001 at two places prints
        // "0".
        assertEquals("2.5", 2.50.formatMoneyStr(2))
        assertEquals("0", 0.001.formatMoneyStr(2))
    }

    @Test
    fun settingsRoundTrip() = runBlocking {
        val app = BaseApplication.INSTANCE
        app.putToDataStore(PreferencesKeys.KEY_HOST, "http://h")
        assertEquals("http://h", app.getFromDataStore(PreferencesKeys.KEY_HOST, ""))
        // A key never written returns the given default, 0.
        assertEquals(0, app.getFromDataStore(PreferencesKeys.KEY_THEME_MODE, 0))
        MMKVUtil.saveValue("mvkey_font_scale", 3)
        MMKVUtil.saveValue("mvkey_language", "en_US")
        assertEquals(3, MMKVUtil.getIntValue("mvkey_font_scale", 1))
        assertEquals("en_US", MMKVUtil.getStringValue("mvkey_language", "zh_CN"))
        // A missing MMKV key returns the given default.
        assertEquals("x", MMKVUtil.getStringValue("missing", "x"))
    }
}
