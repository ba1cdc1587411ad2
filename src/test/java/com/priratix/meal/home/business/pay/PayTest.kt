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
import stubs.server.StubServer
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
import java.io.File
import java.nio.file.Files

/** Paying an order and the daily settlement it feeds, through the view models the pay screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PayTest {
    private lateinit var fx: PayFixture

    @Before
    fun setUp() {
        fx = PayFixture(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = fx.close()

    @Test
    fun cashPaySettlesTheOrderPrintsAndFeedsTheDailySettlement() {
        val order = fx.placedOrder()
        val vm = fx.payViewModel()
        vm.initData(order.id, -2)
        val cash = fx.await(vm.payTypeListLiveData).first()
        assertEquals(0, cash.payType)
        assertEquals("€20", fx.await(vm.orderPriceLiveData).priceText)

        // a cash row holding the unpaid amount, with its banknotes
        vm.execPayTypeEvent(emptyList(), cash)
        val rows = fx.await(vm.payTypeEventLiveData).list!!
        assertEquals(listOf(20.0), rows.map { it.payMoney })
        assertEquals(listOf(0, 0, 0, 1, 0, 0), fx.await(vm.payPaperListLiveData) { it.any { p -> p.number > 0 } }.map { it.number })

        // too little is refused; 50.50 in cash gives 30.50 change
        vm.doPay(listOf(PayInputData(0, "Cash", 12.5)))
        assertEquals(0, fx.await(vm.payStateLiveData).state)
        fx.awaitToast(R.string.meal_pay_money_too_little)
        val paid = listOf(PayInputData(0, "Cash", 50.5))
        vm.modifyPayMoney(paid, paid[0], false)
        assertEquals(30.5, fx.await(vm.unpaidPriceLiveData) { it.price > 0 }.price, 1e-9)
        vm.doPay(paid)
        val state: OrderPayState = fx.await(vm.payStateLiveData) { it.state == 1 }
        assertEquals("€20", state.paymentPrice)

        val saved = fx.io { fx.repo.getOrderDB().orderDao().find(order.id)!! }
        assertEquals(1, saved.orderState)
        val lines = fx.io { fx.repo.getOrderDB().orderPayDao().findOrderPayListByOrderId(order.id)!! }
        assertEquals(listOf(0 to 20.0), lines.map { it.payType to it.payPrice })
        assertEquals(0, fx.io { fx.repo.getStoreDB().diningTableDao().find(fx.tableId)!!.useState })
        // the receipt reached printer 1 as a raster image
        assertTrue(fx.printer.awaitBytes(100, 15000).copyOfRange(0, 2).contentEquals(byteArrayOf(0x1B, 0x40)))
        fx.await(vm.loadState) { !it }

        // an order already paid is refused
        vm.doPay(paid)
        fx.awaitToast(R.string.meal_order_pay_tips)

        // the boss sees the collect row and their own; the day holds one cash order of 20.00
        val today = System.currentTimeMillis().formatDate("yyyy-MM-dd")
        val settlement = DailySettlementViewModel(DailySettlementRepository(DailySettlementLocalDataSource(fx.app, fx.repo)), fx.app, fx.printHelper)
        settlement.loadOperatorList(today)
        assertEquals(listOf(0L to 1, 3L to 1), fx.await(settlement.operatorListLiveData).map { it.operatorId to it.orderNumber })
        settlement.loadDailySettlementDetail(today, 3L, true)
        val items = fx.await(settlement.dailySettlementDetailLiveData)[0].items
        assertTrue(items.any { it.title == fx.app.getString(R.string.meal_today_cash_collection) && it.value == "€20" })
        fx.printer.clear()
        settlement.printDailySettlementDetail(today, 0L)
        assertTrue(fx.printer.awaitBytes(100, 15000).isNotEmpty())
        settlement.printDailySettlementDetail("2001-01-01", 0L)
        fx.awaitToast(R.string.meal_not_data_tips)
    }

    @Test
    fun onlinePayUploadsAndAFailedUploadIsRetried() {
        fx.goOnline()
        val first = fx.placedOrder()
        val vm = fx.payViewModel()
        vm.initData(first.id, -2)
        fx.await(vm.payTypeListLiveData)
        val paid = listOf(PayInputData(0, "Cash", 20.0))
        vm.doPay(paid)
        val uploaded = fx.await(vm.payStateLiveData)
        assertEquals(1, uploaded.state)
        assertTrue(uploaded.isUpload)
        assertTrue(fx.io { fx.repo.getOrderDB().orderDao().find(first.id)!!.onlineOrderId } > 0)

        // with the server gone the order is settled offline, counts as paid, and the retry uploads it
        StubServer.stop()
        val second = fx.placedOrder()
        val vm2 = fx.payViewModel()
        vm2.initData(second.id, -2)
        fx.await(vm2.payTypeListLiveData)
        vm2.doPay(paid)
        val failed = fx.await(vm2.payStateLiveData)
        assertTrue(failed.state in OrderPayState.STATE_UPLOAD_ERROR_NET..OrderPayState.STATE_UPLOAD_ERROR_OTHER)
        assertEquals(1, fx.io { fx.repo.getOrderDB().orderDao().find(second.id)!!.orderState })
        vm2.doPay(paid)
        fx.awaitToast(R.string.meal_order_pay_tips)
        fx.goOnline()
        vm2.reUploadOrder(failed.order!!, failed.uploadOrder!!, failed.paymentPrice)
        assertTrue(fx.await(vm2.payStateLiveData) { it.state == 1 }.isUpload)
    }
}
