/*
 * Exercises the choose-table and order-placed repositories under Robolectric against StubServer,
 * with a signed-in store seeded into DataStore and Room before each test. setUp logs in over HTTP
 * and saves the token, host, store id, a user row, the store and its settings. It then copies the
 * categories and products from the remote source into the local one and builds the
 * ChooseTableListRepository that the tests share. serverTables sets up an order on table 1 and
 * opens table 2 on the server, then pulls the rooms back, so each test starts from the same
 * tables. The work-mode key decides whether a refresh goes to the server, which is why stop sets
 * it back to online.
 */
package com.priratix.meal.home.choosetable

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.MultiplePrinterManager
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.DatabaseModule
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.meal.R
import com.priratix.meal.home.choosetable.choosetable.ChooseTableLocalDataSource
import com.priratix.meal.home.choosetable.choosetable.ChooseTableRemoteDataSource
import com.priratix.meal.home.choosetable.choosetable.ChooseTableRepository
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListLocalDataSource
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListRemoteDataSource
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListRepository
import com.priratix.meal.home.choosetable.choosetable.list.SearchTableData
import com.priratix.meal.home.choosetable.choosetable.list.TableData
import com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabLocalDataSource
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedLocalDataSource
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedRemoteDataSource
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedRepository
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListLocalDataSource
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListRemoteDataSource
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListRepository
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListViewModel
import com.priratix.meal.home.io
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.PrinterStub
import stubs.server.StubServer
import java.nio.file.Files

/** The tables jobs through the first commit's repositories and view models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class TablesTest {
    /**
     * The Robolectric application, used as the DataStore and Room context for every repository and
     * data source built here.
     */
    private lateinit var app: Application
    /**
     * Wraps the common database created in setUp; the tests read the store and order tables back
     * through it.
     */
    private lateinit var repo: CommonStoreRepository
    /**
     * Built before any DataStore value is written; the calls with bare paths such as /api/my/store
     * are made only after KEY_HOST has been saved.
     */
    private lateinit var net: NetStore
    /**
     * Assigned last in setUp, after the categories and products have been saved through the same
     * local data source.
     */
    private lateinit var list: ChooseTableListRepository

    // Room's blocking DAOs refuse the main thread, as in the app the repositories run on IO.

    private inline fun <reified T> ok(r: Results<*>): T = ((r as Results.Success<*>).data as com.priratix.commonlib.http.BaseResponse<*>).data as T

    @Before
    fun setUp() {
        // Must run before the login below, because the sign-in address is built from the server's
        // port.
        StubServer.start()
        app = RuntimeEnvironment.getApplication()
        net = NetStore(OkHttpClient(), app)
        // This single common database instance gets both the user row inserted below and the
        // helper that repo wraps, so repo sees that user.
        val common = DatabaseModule().provideCommonDatabase(app)
        repo = CommonStoreRepository(app, DatabaseModule().provideDatabaseHelper(app, common))
        val sso = "http://127.0.0.1:${StubServer.httpPort()}"
        io {
            val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "boss123")
            // ok casts the result to Results.Success and its data to BaseResponse, so a failed
            // login fails setUp with a ClassCastException instead of going on without a token.
            val user = ok<JsonElement>(net.post<JsonElement>("$sso/api/user/login/password", login)).asJsonObject
            app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)
            // The services list is not wrapped in a BaseResponse, so ok is not used here; the
            // first entry's server becomes the host, and an empty array would throw here.
            val host = (net.getWithOutBaseResponse<JsonArray>("$sso/api/user/common/services") as Results.Success).data[0].asJsonObject["server"].asString
            app.putToDataStore(PreferencesKeys.KEY_HOST, host)
            app.putToDataStore(PreferencesKeys.KEY_STORE_ID, 1L)
            // The user id 3 in this row matches KEY_LAST_USER_ID below and the first argument of
            // saveAndUseStore.
            common.userDao().insert(UserEntity(3, "Ann", "", "cn", "ann", "", "Boss", "en", "", false, "", "", 0, -1, "CN"))
            app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, 3L)
            repo.saveAndUseStore(3, ok<StoreInfo>(net.get<StoreInfo>("/api/my/store")), host, "cn")
            // The settings sit under the "list" key of the response data and are mapped onto
            // StoreSettingsData with a plain Gson instance.
            val settings = ok<JsonObject>(net.get<JsonObject>("/api/pos/settings/common"))["list"]
            repo.saveStoreSettings(Gson().fromJson(settings, StoreSettingsData::class.java))
        }
        // the dishes of the store, as the data sync keeps them
        val remote = ChooseTableListRemoteDataSource(net)
        // Writes through repo's databases, so the dishes saved below land in the same Room store
        // that the list repository reads.
        val local = ChooseTableListLocalDataSource(app, repo)
        io {
            // Categories are saved before products; each call keeps only the list of the single
            // page that the remote source returns.
            local.saveCategoryList(ok<BaseListPage<CategoryData>>(remote.getCategories()).list)
            local.saveProductList(ok<BaseListPage<SyncProductData>>(remote.getProductList()).list)
        }
        list = ChooseTableListRepository(remote, local)
    }

    @After
    fun stop() {
        // The server is stopped after every test, so each test's server-side tables come from its
        // own serverTables call.
        StubServer.stop()
        // DataStore outlives the test application: later tests start online again
        io { app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, true) }
    }

    /** Table A1 ordered on the server (two dishes sent to the kitchen), A2 opened. */
    private fun serverTables() = io {
        // Two units of product 1 on table 1, posted as details before the save that follows for
        // the same table.
        net.post<JsonElement>("/api/pos/restaurant/details", mapOf("tableId" to 1, "details" to listOf(mapOf("productId" to 1, "unitNumber" to 2))))
        net.post<JsonElement>("/api/store/restaurant/table/temp/save", mapOf("tableId" to 1, "customerId" to ""))
        // Opens table 2 in room 1 with three customers, directly on the server.
        net.put<JsonElement>("/api/store/restaurant/table", mapOf("id" to 2, "roomId" to 1, "customerNumber" to 3))
        // The result is discarded; the tests afterwards read tables back from Room through
        // table(), so this call only has to bring the server state in.
        list.fetchRoomList(-1, true, false)
    }

    /**
     * The !! makes a missing row fail the test at once with a NullPointerException.
     */
    private fun table(id: Long) = io { repo.getStoreDB().diningTableDao().find(id)!! }

    /**
     * Loads the tables that match a room, a state and a keyword through SearchTableData, and keeps
     * only their names.
     */
    private fun tables(room: Long, state: Int, keyword: String) =
        io { list.loadTableListData(SearchTableData(room, state, keyword)) }.map { it.tableData.name }

    @Test
    fun offlineAForcedRefreshReadsRoomOnly() {
        // The server state is pulled in while still online; everything after this runs offline.
        serverTables()
        // offline, a forced refresh reads Room only: A4 ordered on the server stays idle here
        io { app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, false) }
        // Table 4 is ordered through NetStore directly after the switch, so only the repository's
        // refresh depends on the work mode.
        io { net.post<JsonElement>("/api/pos/restaurant/details", mapOf("tableId" to 4, "details" to listOf(mapOf("productId" to 2, "unitNumber" to 1)))) }
        io { net.post<JsonElement>("/api/store/restaurant/table/temp/save", mapOf("tableId" to 4, "customerId" to "")) }
        // The per-room counts are those Room held after serverTables; a refresh that reached the
        // server would also take in table 4's order.
        assertEquals(listOf(1, 0), io { list.fetchRoomList(2, true, false) }.list.map { it.tableCount })
    }

    @Test
    fun theServerListsAReturnAsALaterBatch() {
        serverTables()
        // refreshTableData yields the local order of table 1, whose id keys the order rows read
        // next.
        val orderId = io { list.refreshTableData(TableData(table(1), "", "")) }.tableData.orderId
        // return one of the two dishes
        val dishes = OrderPlacedListRepository(OrderPlacedListRemoteDataSource(net), OrderPlacedListLocalDataSource(app, repo))
        // single() requires exactly one product row, since both units were posted as one detail;
        // any other count throws.
        val row = io { repo.getOrderDB().orderProductDao().findAllByOrderIdAsFlow(orderId).first() }.single()
        Thread.sleep(1100) // the server stamps dishes to the second: the return is a later batch
        // Returns one of that row's two units, with "cold" as the reason.
        io { dishes.returnProduct(row, "cold", 1) }
        // the order as the server holds it, grouped by when dishes were added
        val online = io { repo.getOrderDB().orderDao().find(orderId)!!.onlineOrderId }
        val groups = io { dishes.loadRemoteProductList(online) }.list!!
        // Expected: two groups of one row each, the original unit not returned and then the
        // returned one, in the order they were added.
        assertEquals(listOf(listOf("Kung Pao Chicken" to false), listOf("Kung Pao Chicken" to true)),
            groups.map { group -> group.orderList.map { it.productName to it.productReturn } })
    }
}
