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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
    private lateinit var app: Application
    private lateinit var repo: CommonStoreRepository
    private lateinit var net: NetStore
    private lateinit var list: ChooseTableListRepository

    // Room's blocking DAOs refuse the main thread, as in the app the repositories run on IO.
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private inline fun <reified T> ok(r: Results<*>): T = ((r as Results.Success<*>).data as com.priratix.commonlib.http.BaseResponse<*>).data as T

    @Before
    fun setUp() {
        StubServer.start()
        app = RuntimeEnvironment.getApplication()
        net = NetStore(OkHttpClient(), app)
        val common = DatabaseModule().provideCommonDatabase(app)
        repo = CommonStoreRepository(app, DatabaseModule().provideDatabaseHelper(app, common))
        val sso = "http://127.0.0.1:${StubServer.httpPort()}"
        io {
            val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "boss123")
            val user = ok<JsonElement>(net.post<JsonElement>("$sso/api/user/login/password", login)).asJsonObject
            app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)
            val host = (net.getWithOutBaseResponse<JsonArray>("$sso/api/user/common/services") as Results.Success).data[0].asJsonObject["server"].asString
            app.putToDataStore(PreferencesKeys.KEY_HOST, host)
            app.putToDataStore(PreferencesKeys.KEY_STORE_ID, 1L)
            common.userDao().insert(UserEntity(3, "Ann", "", "cn", "ann", "", "Boss", "en", "", false, "", "", 0, -1, "CN"))
            app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, 3L)
            repo.saveAndUseStore(3, ok<StoreInfo>(net.get<StoreInfo>("/api/my/store")), host, "cn")
            val settings = ok<JsonObject>(net.get<JsonObject>("/api/pos/settings/common"))["list"]
            repo.saveStoreSettings(Gson().fromJson(settings, StoreSettingsData::class.java))
        }
        // the dishes of the store, as the data sync keeps them
        val remote = ChooseTableListRemoteDataSource(net)
        val local = ChooseTableListLocalDataSource(app, repo)
        io {
            local.saveCategoryList(ok<BaseListPage<CategoryData>>(remote.getCategories()).list)
            local.saveProductList(ok<BaseListPage<SyncProductData>>(remote.getProductList()).list)
        }
        list = ChooseTableListRepository(remote, local)
    }

    @After
    fun stop() {
        StubServer.stop()
        // DataStore outlives the test application: later tests start online again
        io { app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, true) }
    }

    /** Table A1 ordered on the server (two dishes sent to the kitchen), A2 opened. */
    private fun serverTables() = io {
        net.post<JsonElement>("/api/pos/restaurant/details", mapOf("tableId" to 1, "details" to listOf(mapOf("productId" to 1, "unitNumber" to 2))))
        net.post<JsonElement>("/api/store/restaurant/table/temp/save", mapOf("tableId" to 1, "customerId" to ""))
        net.put<JsonElement>("/api/store/restaurant/table", mapOf("id" to 2, "roomId" to 1, "customerNumber" to 3))
        list.fetchRoomList(-1, true, false)
    }

    private fun table(id: Long) = io { repo.getStoreDB().diningTableDao().find(id)!! }

    private fun tables(room: Long, state: Int, keyword: String) =
        io { list.loadTableListData(SearchTableData(room, state, keyword)) }.map { it.tableData.name }

    @Test
    fun browseTablesMergesTheServerIntoRoom() {
        val rooms = serverTables()
        assertEquals(listOf("Main hall" to 4, "Private room" to 2), rooms.list.map { it.roomName to it.tableCount })
        assertEquals(listOf("A1", "A2", "A3", "A4"), tables(1, -1, ""))
        assertEquals(listOf("VIP2"), tables(2, -1, "2"))
        // the ordered table got a local order for the server's order
        val a1 = table(1)
        assertEquals(2, a1.useState)
        assertTrue(io { repo.getOrderDB().orderDao().find(a1.orderId)!!.onlineOrderId } > 0)
        assertEquals(listOf("A1"), tables(1, 2, ""))
        val tabs = io { ChooseTableTabLocalDataSource(repo).loadTableStateList().first() }
        assertEquals(listOf(-1 to 6, 0 to 5, 1 to 0, 2 to 1, 3 to 0, 4 to 0), tabs.map { it.state to it.count })
        // offline, a forced refresh reads Room only: A4 ordered on the server stays idle here
        io { app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, false) }
        io { net.post<JsonElement>("/api/pos/restaurant/details", mapOf("tableId" to 4, "details" to listOf(mapOf("productId" to 2, "unitNumber" to 1)))) }
        io { net.post<JsonElement>("/api/store/restaurant/table/temp/save", mapOf("tableId" to 4, "customerId" to "")) }
        assertEquals(listOf(1, 0), io { list.fetchRoomList(2, true, false) }.list.map { it.tableCount })
    }

    @Test
    fun openAndClearTables() {
        serverTables()
        // tapping the ordered table reads its dishes from the server
        val tapped = io { list.refreshTableData(TableData(table(1), "", "")) }
        assertEquals(2, io { repo.getOrderDB().orderProductDao().findAllByOrderIdAsFlow(tapped.tableData.orderId).first() }.sumOf { it.buyCount })
        val tables = ChooseTableRepository(ChooseTableRemoteDataSource(net), ChooseTableLocalDataSource(app, repo))
        // a paid table is cleared on the server first
        val paid = table(4).apply { useState = 4 }
        io { repo.getStoreDB().diningTableDao().update(paid) }
        assertTrue(io { tables.clearTableState(paid) }.state)
        assertEquals(0, table(4).useState)
        StubServer.stop()
        val again = io { tables.clearTableState(table(4).apply { useState = 4 }) }
        assertFalse(again.state)
        assertTrue(again.msg.isNotEmpty())
    }

    @Test
    fun placedOrderActions() {
        serverTables()
        val orderId = io { list.refreshTableData(TableData(table(1), "", "")) }.tableData.orderId
        val placed = OrderPlacedRepository(OrderPlacedRemoteDataSource(net), OrderPlacedLocalDataSource(app, repo))
        // order discount (its button is hidden unless the store enables discounts)
        assertTrue(io { placed.changeDiscount(orderId, 10.0) }.state)
        assertEquals(10.0, io { placed.loadCurrentDiscount(orderId) }.discount, 0.0)
        // return one of the two dishes: the row is split
        val dishes = OrderPlacedListRepository(OrderPlacedListRemoteDataSource(net), OrderPlacedListLocalDataSource(app, repo))
        val row = io { repo.getOrderDB().orderProductDao().findAllByOrderIdAsFlow(orderId).first() }.single()
        Thread.sleep(1100) // the server stamps dishes to the second: the return is a later batch
        io { dishes.returnProduct(row, "cold", 1) }
        val rows = io { repo.getOrderDB().orderProductDao().findAllByOrderIdAsFlow(orderId).first() }
        assertEquals(listOf(true to 1, false to 1), rows.map { it.productReturn to it.buyCount }.sortedBy { !it.first })
        // the order as the server holds it, grouped by when dishes were added
        val online = io { repo.getOrderDB().orderDao().find(orderId)!!.onlineOrderId }
        val groups = io { dishes.loadRemoteProductList(online) }.list!!
        assertEquals(listOf(listOf("Kung Pao Chicken" to false), listOf("Kung Pao Chicken" to true)),
            groups.map { group -> group.orderList.map { it.productName to it.productReturn } })
        // another till pays the order: the placed order is cleared here with its message
        val pay = mapOf("posOrderNo" to "C-other", "orderId" to online, "details" to listOf(mapOf("productId" to 1, "unitNumber" to 1)), "cashPrice" to 500)
        io { net.post<JsonElement>("/api/pos/restaurant/orders", mapOf("orders" to listOf(pay))) }
        val check = io { placed.checkOrderPayState(orderId) }
        assertEquals(2 to app.getString(R.string.meal_order_pay_tips), check.state to check.msg)
        assertNull(io { repo.getOrderDB().orderDao().find(orderId) })
    }

    @Test
    fun tableSlipAndKitchenBatchReachThePrinters() {
        serverTables()
        val orderId = io { list.refreshTableData(TableData(table(1), "", "")) }.tableData.orderId
        val stub = PrinterStub.start(0, Files.createTempFile("printer", ".bin"))
        val cut = byteArrayOf(0x1D, 0x56, 0x42, 0)
        // one whole raster ticket: ESC @ first, the cut last
        fun ticket(): ByteArray {
            val end = System.currentTimeMillis() + 10000
            var bytes = stub.bytes()
            while (!(bytes.size > 4 && bytes.copyOfRange(bytes.size - 4, bytes.size).contentEquals(cut)) && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                bytes = stub.bytes()
            }
            assertArrayEquals(byteArrayOf(0x1B, 0x40), bytes.copyOfRange(0, 2))
            assertArrayEquals(cut, bytes.copyOfRange(bytes.size - 4, bytes.size))
            stub.clear()
            return bytes
        }
        try {
            val helper = CommonPrintHelper(app, MultiplePrinterManager(app), repo)
            // the cash printer takes the table slip, the kitchen printer the batch
            assertTrue(helper.openPrinter(1, "WIFI:/127.0.0.1:${stub.port()}"))
            assertTrue(helper.openPrinter(3, "WIFI:/127.0.0.1:${stub.port()}"))
            val dishes = OrderPlacedListRepository(OrderPlacedListRemoteDataSource(net), OrderPlacedListLocalDataSource(app, repo))
            val rows = io { repo.getOrderDB().orderProductDao().findAllByOrderIdAsFlow(orderId).first() }
            val model = OrderPlacedListViewModel(app, dishes, helper)
            model.printPress(orderId, rows.toMutableList())
            ticket()
            assertTrue(io { repo.getOrderDB().orderDao().find(orderId)!!.printKitchenOrder })
            val online = io { repo.getOrderDB().orderDao().find(orderId)!!.onlineOrderId }
            val detail = ok<JsonObject>(io { net.get<JsonObject>("/api/store/restaurant/order", mapOf("id" to "$online")) })
            assertTrue(detail["cookInformed"].asBoolean)
            model.printKitchen(orderId, rows)
            ticket()
        } finally {
            stub.stop()
        }
    }
}
