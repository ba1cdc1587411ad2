package com.priratix.meal.home.business.pay

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.MultiplePrinterManager
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.NetStore
import com.priratix.databaselib.DatabaseModule
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.R
import com.priratix.meal.home.business.dailysettlement.DailySettlementLocalDataSource
import com.priratix.meal.home.business.dailysettlement.DailySettlementRepository
import com.priratix.meal.home.business.dailysettlement.DailySettlementViewModel
import com.priratix.meal.home.business.pay.ui.OrderPayState
import com.priratix.meal.home.business.pay.ui.PayInputData
import com.priratix.meal.home.business.pay.ui.PayLocalDataSource
import com.priratix.meal.home.business.pay.ui.PayRemoteDataSource
import com.priratix.meal.home.business.pay.ui.PayRepository
import com.priratix.meal.home.business.pay.ui.PayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.PrinterStub
import java.io.File
import java.nio.file.Files

/** Paying an order and the daily settlement it feeds, through the view models the pay screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PayTest {
    private lateinit var app: Application
    private lateinit var repo: CommonStoreRepository
    private lateinit var printer: PrinterStub
    private lateinit var printHelper: CommonPrintHelper
    private val tableId = 11L

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper until the live data holds a value that passes the check. */
    private fun <T> await(data: LiveData<T>, check: (T) -> Boolean = { true }): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { if (check(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    /** Runs the main looper until the latest toast says the text of [res]. */
    private fun awaitToast(res: Int) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() == app.getString(res)) return
            Thread.sleep(10)
        }
        assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast())
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val common = DatabaseModule().provideCommonDatabase(app)
        repo = CommonStoreRepository(app, DatabaseModule().provideDatabaseHelper(app, common))
        val money = """{"id":1,"name":"€","code":"EUR","exchangeRate":1.0,"decimals":2}"""
        val store = Gson().fromJson(
            """{"server":"cn","role":"Boss","storeId":5,"name":"Demo","bossId":1,"code":"D5","timezone":"UTC","gmt":"+0",
              "type":"Restaurant","warehouseId":1,"isPackageExpires":false,"costSettings":{"packageExpiresTime":0},
              "costCurrency":$money,"currency1":$money,"currency2":$money,"currency3":$money,"privileges":{}}""",
            StoreInfo::class.java
        )
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val settings = seed.getAsJsonObject("settings").deepCopy().apply {
            addProperty("SaleServiceRate", 0.0)
            listOf("BaseCurrency", "SecondCurrency", "ThirdCurrency").forEach { add(it, JsonParser.parseString(money)) }
        }
        printer = PrinterStub.start(0, Files.createTempFile("printer", ".bin"))
        printHelper = CommonPrintHelper(app, MultiplePrinterManager(app), repo)
        assertTrue(printHelper.openPrinter(1, "WIFI:/127.0.0.1:${printer.port()}"))
        io {
            common.userDao().insert(UserEntity(3, "Ann", "", "cn", "ann", "", "Boss", "en", "", false, "", "", 0, -1, "CN"))
            app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, 3L)
            app.putToDataStore(PreferencesKeys.KEY_POS_ID, 7)
            repo.saveAndUseStore(3, store, "http://127.0.0.1/b", "CN")
            repo.saveStoreSettings(Gson().fromJson(settings, StoreSettingsData::class.java))
            repo.saveRoomList(listOf(RoomData(1, "Hall", "")))
            repo.saveTable(SyncTableData(tableId, 1, "T1", "", 4, 0, 0, "Ready", 0, 0, "", null))
            repo.saveWorkMode(false)
        }
    }

    @After
    fun tearDown() = printer.stop()

    /** A placed order of two dishes at 10.00, tax included: 20.00 to pay. */
    private fun placedOrder(): OrderEntity = io {
        val cart = repo.getNotNullShoppingCartByTable(tableId, 2, ShoppingCartEntity.SCENES_TABLE)
        repo.getOrderDB().shoppingCartProductDao().insert(
            ShoppingCartProductEntity(
                shoppingCartId = cart.id, productId = 100, productName = "Soup", categoryId = 1, productNumber = "N100",
                productPrice = 10.0, productUrl = "", labelList = emptyList(), labelChoosed = emptyList(), moneyId = 1,
                moneyName = "€", moneyHead = true, moneyDecimals = 2, taxRate = 0.0, buyCount = 2,
                productSnapshotJson = "", tagTotalPrice = 0.0, updateTime = 0, kitchenPrinterId = 3,
                discount = 0.0, soPrice = 10.0
            )
        )
        repo.createLocalOrder(tableId)
    }

    private fun payViewModel() = PayViewModel(
        PayRepository(PayRemoteDataSource(NetStore(OkHttpClient(), app)), PayLocalDataSource(app, repo)),
        app, LabelHelper(app, repo), printHelper
    )

    @Test
    fun cashPaySettlesTheOrderPrintsAndFeedsTheDailySettlement() {
        val order = placedOrder()
        val vm = payViewModel()
        vm.initData(order.id, -2)
        val cash = await(vm.payTypeListLiveData).first()
        assertEquals(0, cash.payType)
        assertEquals("€20", await(vm.orderPriceLiveData).priceText)

        // a cash row holding the unpaid amount, with its banknotes
        vm.execPayTypeEvent(emptyList(), cash)
        val rows = await(vm.payTypeEventLiveData).list!!
        assertEquals(listOf(20.0), rows.map { it.payMoney })
        assertEquals(listOf(0, 0, 0, 1, 0, 0), await(vm.payPaperListLiveData) { it.any { p -> p.number > 0 } }.map { it.number })

        // too little is refused; 50.50 in cash gives 30.50 change
        vm.doPay(listOf(PayInputData(0, "Cash", 12.5)))
        assertEquals(0, await(vm.payStateLiveData).state)
        awaitToast(R.string.meal_pay_money_too_little)
        val paid = listOf(PayInputData(0, "Cash", 50.5))
        vm.modifyPayMoney(paid, paid[0], false)
        assertEquals(30.5, await(vm.unpaidPriceLiveData) { it.price > 0 }.price, 1e-9)
        vm.doPay(paid)
        val state: OrderPayState = await(vm.payStateLiveData) { it.state == 1 }
        assertEquals("€20", state.paymentPrice)

        val saved = io { repo.getOrderDB().orderDao().find(order.id)!! }
        assertEquals(1, saved.orderState)
        val lines = io { repo.getOrderDB().orderPayDao().findOrderPayListByOrderId(order.id)!! }
        assertEquals(listOf(0 to 20.0), lines.map { it.payType to it.payPrice })
        assertEquals(0, io { repo.getStoreDB().diningTableDao().find(tableId)!!.useState })
        // the receipt reached printer 1 as a raster image
        assertTrue(printer.awaitBytes(100, 5000).copyOfRange(0, 2).contentEquals(byteArrayOf(0x1B, 0x40)))

        // an order already paid is refused
        vm.doPay(paid)
        awaitToast(R.string.meal_order_pay_tips)

        // the boss sees the collect row and their own; the day holds one cash order of 20.00
        val today = System.currentTimeMillis().formatDate("yyyy-MM-dd")
        val settlement = DailySettlementViewModel(DailySettlementRepository(DailySettlementLocalDataSource(app, repo)), app, printHelper)
        settlement.loadOperatorList(today)
        assertEquals(listOf(0L to 1, 3L to 1), await(settlement.operatorListLiveData).map { it.operatorId to it.orderNumber })
        settlement.loadDailySettlementDetail(today, 3L, true)
        val items = await(settlement.dailySettlementDetailLiveData)[0].items
        assertTrue(items.any { it.title == app.getString(R.string.meal_today_cash_collection) && it.value == "€20" })
        printer.clear()
        settlement.printDailySettlementDetail(today, 0L)
        assertTrue(printer.awaitBytes(100, 5000).isNotEmpty())
        settlement.printDailySettlementDetail("2001-01-01", 0L)
        awaitToast(R.string.meal_not_data_tips)
    }
}
