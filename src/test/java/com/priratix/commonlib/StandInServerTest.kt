/*
 * Drives StubServer through NetStore along one sign-in and service flow. First a wrong password,
 * then the right one, whose access token is saved. The user's store list and the service host
 * follow, and the test saves that host and a store id. Later calls use relative paths, which the
 * test expects NetStore to resolve against the saved host. Each step depends on values saved by
 * the earlier ones, so the order matters.
 */
package com.priratix.commonlib

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The stand-in server driven through the app's own NetStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class StandInServerTest {

    /**
     * Runs after each test, also after a failure, so the server does not stay up into the next
     * test.
     */
    @After
    fun stop() = StubServer.stop()

    @Test
    fun signInTablesAndOrders() = runBlocking {
        StubServer.start()
        val app = BaseApplication.INSTANCE
        // The sign-in base points at loopback on the port the server reports.
        val sso = "http://127.0.0.1:${StubServer.httpPort()}"
        val netStore = NetStore(OkHttpClient(), app)
        val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "x")
        // Password "x" is refused, and the server's message comes back in desc.
        val wrong = netStore.post<JsonElement>("$sso/api/user/login/password", login) as Results.Failure
        assertEquals("wrong user name or password", wrong.desc)
        // Adding the pair to the map replaces the "password" entry and keeps the other fields.
        val user = (netStore.post<JsonElement>("$sso/api/user/login/password", login + ("password" to "boss123")) as Results.Success).data.data.asJsonObject
        // Later requests carry this token.
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)

        val stores = (netStore.get<JsonElement>("$sso/api/user/my/stores") as Results.Success).data.data.asJsonObject["list"].asJsonArray
        assertEquals(3, stores.size())
        // This endpoint returns a bare JSON array without the envelope, hence
        // getWithOutBaseResponse. The first entry's "server" becomes the host.
        val host = (netStore.getWithOutBaseResponse<JsonArray>("$sso/api/user/common/services") as Results.Success).data[0].asJsonObject["server"].asString
        app.putToDataStore(PreferencesKeys.KEY_HOST, host)
        // The store id is saved as a Long.
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, 1L)

        // Opening table 1 for 3 customers marks it Taken, and clearing it turns it back to Ready.
        val opened = netStore.put<JsonElement>("/api/store/restaurant/table", mapOf("id" to 1, "customerNumber" to 3)) as Results.Success
        assertEquals("Taken", opened.data.data.asJsonObject["status"].asString)
        val cleared = netStore.post<JsonElement>("/api/store/restaurant/table/clear", mapOf("tableId" to 1)) as Results.Success
        assertEquals("Ready", cleared.data.data.asJsonObject["status"].asString)

        val order = mapOf("posOrderNo" to "C2612170010001", "details" to listOf(mapOf("productId" to 1, "unitNumber" to 2)), "cashPrice" to 76)
        assertTrue(netStore.post<JsonElement>("/api/pos/restaurant/orders", mapOf("orders" to listOf(order))) is Results.Success)
        // Searching with "sw" set to the uploaded posOrderNo finds that same order first in the
        // list.
        val found = (netStore.get<JsonElement>("/api/store/restaurant/orders", mapOf("sw" to "C2612170010001", "type" to "0")) as Results.Success).data.data
        assertEquals("C2612170010001", found.asJsonObject["list"].asJsonArray[0].asJsonObject["posOrderNo"].asString)
    }
}
