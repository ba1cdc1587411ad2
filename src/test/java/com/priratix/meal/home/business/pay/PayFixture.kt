/*
 * Puts a store directly into the local database and DataStore, without going through the sign-in
 * screens. It stores a user, store info that uses one euro currency for every currency slot,
 * settings from stubs/server/seed.json with the service rate set to zero, one room and one table,
 * and offline work mode. A PrinterStub takes the receipts that CommonPrintHelper sends. Tests call
 * placedOrder to get an order to pay, goOnline when they need the server, payViewModel for the
 * model under test, and close at the end. await and awaitToast run the Robolectric main looper,
 * because view model results are posted there.
 */
package com.priratix.meal.home.business.pay

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.MultiplePrinterManager
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.DatabaseModule
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.home.business.pay.ui.PayLocalDataSource
import com.priratix.meal.home.business.pay.ui.PayRemoteDataSource
import com.priratix.meal.home.business.pay.ui.PayRepository
import com.priratix.meal.home.business.pay.ui.PayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.PrinterStub
import stubs.server.StubServer
import java.io.File
import java.nio.file.Files

/**
 * A store as the app keeps it after sign-in and data sync (store 1 of the stand-in server, boss Ann,
 * table 1, euro), a receipt printer on the printer stand-in, and the pay view model as the app wires it.
 */
class PayFixture(val app: Application) {
    /**
     * Assigned in init, after the database it wraps is built.
     */
    val repo: CommonStoreRepository
    /**
     * Port 0 lets the stub take any free port, which is read back with port() when the printer is
     * opened. Received bytes go to a temp file.
     */
    val printer: PrinterStub = PrinterStub.start(0, Files.createTempFile("printer", ".bin"))
    val printHelper: CommonPrintHelper
    /**
     * One client serves both sign-in in goOnline and the pay repository's requests.
     */
    val netStore = NetStore(OkHttpClient(), app)
    val tableId = 1L

    /**
     * runBlocking on Dispatchers.IO blocks the test thread while database and network calls run
     * off the main thread.
     */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper until the live data holds a value that passes the check. */
    fun <T> await(data: LiveData<T>, check: (T) -> Boolean = { true }): T {
        // 500 rounds of a 10 ms sleep give about five seconds, plus looper time, before the wait
        // fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // A null value or a value that fails the check keeps the loop going.
            data.value?.let { if (check(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    /** Runs the main looper until the latest toast says the text of [res]. */
    fun awaitToast(res: Int) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() == app.getString(res)) return
            Thread.sleep(10)
        }
        // After a timeout, the assertion reports the expected toast text next to the latest toast
        // text.
        assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast())
    }

    init {
        // The same common database is passed to the repository and used for the user insert below.
        val common = DatabaseModule().provideCommonDatabase(app)
        repo = CommonStoreRepository(app, DatabaseModule().provideDatabaseHelper(app, common))
        // One money object fills the cost currency and all three store currencies.
        val money = """{"id":1,"name":"€","code":"EUR","exchangeRate":1.0,"decimals":2}"""
        val store = Gson().fromJson(
            """{"server":"cn","role":"Boss","storeId":1,"name":"Demo","bossId":1,"code":"D5","timezone":"UTC","gmt":"+0",
              "type":"Restaurant","warehouseId":1,"isPackageExpires":false,"costSettings":{"packageExpiresTime":0},
              "costCurrency":$money,"currency1":$money,"currency2":$money,"currency3":$money,"privileges":{}}""",
            StoreInfo::class.java
        )
        // The path is relative to the working directory of the test run.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        // deepCopy leaves the parsed seed unchanged. A zero service rate makes the payable equal
        // the dish total, for example 2 × 10.00 = 20.00 in placedOrder.
        val settings = seed.getAsJsonObject("settings").deepCopy().apply {
            addProperty("SaleServiceRate", 0.0)
            listOf("BaseCurrency", "SecondCurrency", "ThirdCurrency").forEach { add(it, JsonParser.parseString(money)) }
        }
        printHelper = CommonPrintHelper(app, MultiplePrinterManager(app), repo)
        // The receipt printer is printer 1. Setup fails here if the print helper cannot open it.
        assertTrue(printHelper.openPrinter(1, "WIFI:/127.0.0.1:${printer.port()}"))
        io {
            // User id 3 matches the last-user id and the id passed to saveAndUseStore.
            common.userDao().insert(UserEntity(3, "Ann", "", "cn", "ann", "", "Boss", "en", "", false, "", "", 0, -1, "CN"))
            app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, 3L)
            app.putToDataStore(PreferencesKeys.KEY_POS_ID, 7)
            repo.saveAndUseStore(3, store, "http://127.0.0.1/b", "CN")
            repo.saveStoreSettings(Gson().fromJson(settings, StoreSettingsData::class.java))
            repo.saveRoomList(listOf(RoomData(1, "Hall", "")))
            repo.saveTable(SyncTableData(tableId, 1, "T1", "", 4, 0, 0, "Ready", 0, 0, "", null))
            // Offline by default, so tests run without the server until they call goOnline.
            repo.saveWorkMode(false)
        }
    }

    /** A placed order of two dishes at 10.00, tax included: 20.00 to pay; its table holds it (state 2). */
    fun placedOrder(): OrderEntity = io {
        // Gets table 1's cart or creates one, then adds two soups to it.
        val cart = repo.getNotNullShoppingCartByTable(tableId, 2, ShoppingCartEntity.SCENES_TABLE)
        repo.getOrderDB().shoppingCartProductDao().insert(
            ShoppingCartProductEntity(
                shoppingCartId = cart.id, productId = 1, productName = "Soup", categoryId = 1, productNumber = "N100",
                productPrice = 10.0, productUrl = "", labelList = emptyList(), labelChoosed = emptyList(), moneyId = 1,
                moneyName = "€", moneyHead = true, moneyDecimals = 2, taxRate = 0.0, buyCount = 2,
                productSnapshotJson = "", tagTotalPrice = 0.0, updateTime = 0, kitchenPrinterId = 3,
                discount = 0.0, soPrice = 10.0
            )
        )
        // The order is created after the dishes are inserted. The table is then set to use state 2
        // and linked to the order id.
        repo.createLocalOrder(tableId).also { order ->
            repo.getStoreDB().diningTableDao().find(tableId)!!.let {
                it.useState = 2
                it.orderId = order.id
                repo.getStoreDB().diningTableDao().update(it)
            }
        }
    }

    /** Signs in to the stand-in server as its boss and works online against store 1. */
    fun goOnline() = io {
        // Sign-in must come first, because the token and host below come from its replies.
        StubServer.start()
        val sso = "http://127.0.0.1:${StubServer.httpPort()}"
        val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "boss123")
        // The cast to Success fails the call if sign-in is refused.
        val user = (netStore.post<JsonElement>("$sso/api/user/login/password", login) as Results.Success).data.data.asJsonObject
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)
        val services = netStore.getWithOutBaseResponse<JsonArray>("$sso/api/user/common/services") as Results.Success
        // The host is the server field of the first service returned.
        app.putToDataStore(PreferencesKeys.KEY_HOST, services.data[0].asJsonObject["server"].asString)
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, 1L)
        // Online mode is set last, once the token, host and store id are all stored.
        repo.saveWorkMode(true)
    }

    /** Stops the stand-ins and sets the work mode back to its default (online): DataStore outlives the test application. */
    fun close() {
        // close() also stops StubServer, even if goOnline never started it.
        printer.stop()
        StubServer.stop()
        io { repo.saveWorkMode(true) }
    }

    /**
     * Each call builds a new view model on the fixture's shared repository, network store and
     * print helper.
     */
    fun payViewModel() = PayViewModel(
        PayRepository(PayRemoteDataSource(netStore), PayLocalDataSource(app, repo)),
        app, LabelHelper(app, repo), printHelper
    )

}
