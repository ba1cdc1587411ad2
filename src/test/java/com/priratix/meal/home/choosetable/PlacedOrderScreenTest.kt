package com.priratix.meal.home.choosetable

import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonElement
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.http.Results
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.PayScreen
import com.priratix.meal.home.business.product.dialog.ProductEditTagDialog
import com.priratix.meal.pos.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import stubs.server.PrinterStub
import stubs.server.StubServer
import java.nio.file.Files

/** The placed-order screen and paid tables from the app's start, settings synced, printers on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp")
class PlacedOrderScreenTest {
    private lateinit var s: PayScreen
    private val kitchen = PrinterStub.start(0, Files.createTempFile("kitchen", ".bin"))
    private val net get() = s.hilt.netStoreProvider.get()

    @Before
    fun start() {
        AppRun.start()
        s = PayScreen()
    }

    @After
    fun stop() {
        s.close()
        kitchen.stop()
        AppRun.stop()
    }

    private fun get(path: String, id: Any, key: String = "id") = s.io { (net.get<JsonElement>(path, mapOf(key to "$id")) as Results.Success).data.data!!.asJsonObject }
    private fun serverTable(id: Int) = get("/api/store/restaurant/table", id)
    private fun serverOrder(id: Long) = get("/api/store/restaurant/order", id)
    private fun fragments(f: List<Fragment> = (s.home as FragmentActivity).supportFragmentManager.fragments): List<Fragment> =
        f.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
    private inline fun <reified T : DialogFragment> dialog(title: String? = null) =
        AppRun.await { fragments().filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true && (title == null || it.arguments?.getString("key_title") == title) } }
    private fun act(d: DialogFragment) = d.dialog!!.findViewById<View>(R.id.tvDialogAction).performClick()
    private fun <T> sees(want: T, got: () -> T) = try { AppRun.await { got().takeIf { it == want } } } catch (e: AssertionError) { assertEquals(want, got()) }
    private fun destination() = Navigation.findNavController(s.home, R.id.navHost).currentDestination?.let { s.home.resources.getResourceEntryName(it.id) }
    /** A whole ticket (ending with the cut) read back, then cleared. */
    private fun ticket(p: PrinterStub) = AppRun.await { p.bytes().takeIf { it.size > 100 && it.takeLast(4) == listOf<Byte>(0x1D, 0x56, 0x42, 0) } }.also { p.clear() }

    /** Two batches at A1 on the server, merged by the table list; A1 opens its placed order. */
    private fun openA1(): Long {
        s.open()
        assertTrue(s.hilt.commonPrintHelperProvider.get().openPrinter(3, "WIFI:/127.0.0.1:${kitchen.port()}"))
        order(1)
        Thread.sleep(1100) // the server stamps dishes to the second: a later batch
        order(1, 2)
        s.tap(R.id.llChooseTable)
        AppRun.await { s.shown("Order placed").takeIf { it } }
        s.tap(R.id.clTableCard, "A1")
        AppRun.await { destination()?.takeIf { it == "order_placed" } }
        return s.table().orderId
    }

    private fun order(table: Int, product: Int = 1) = s.io {
        net.post<JsonElement>("/api/pos/restaurant/details", mapOf("tableId" to table, "details" to listOf(mapOf("productId" to product, "unitNumber" to 2))))
        net.post<JsonElement>("/api/store/restaurant/table/temp/save", mapOf("tableId" to table, "customerId" to ""))
    }

    @Test
    fun infoDiscountOptionsAndPrints() {
        val orderId = openA1()
        val online = s.order(orderId).onlineOrderId
        // the info bar: open time, seats and people, kitchen state
        AppRun.await { s.text(R.id.tvDishState).takeIf { it == "Dishes not sent" } }
        assertEquals("4 seats", s.text(R.id.tvPeopleNum))
        assertTrue(s.text(R.id.tvOpenTime).matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        // the dishes grouped by batch, each batch under its own header
        sees(2) { s.views(R.id.tvOrderDate).size }
        // order discount (the store enables it): old prices struck through
        s.tap(R.id.tvDiscount)
        val pad = dialog<CommonDiscountDialog>()
        pad.dialog!!.findViewById<EditText>(R.id.et).setText("10")
        act(pad)
        AppRun.await { s.text(R.id.tvDiscount).takeIf { it == "Discount-(10.0%)" } }
        assertEquals(10.0, serverOrder(online)["discount"].asDouble, 0.0)
        val price = AppRun.await { s.view<TextView>(R.id.tvProductPriceUnit).text.takeIf { it.contains("\n") } } as Spanned
        val struck = price.getSpans(0, price.length, StrikethroughSpan::class.java).single()
        assertTrue(price.substring(price.getSpanStart(struck), price.getSpanEnd(struck)) in setOf("38", "28"))
        // change the dish's options
        s.tap(R.id.tvModify, "Kung Pao Chicken")
        val options = dialog<ProductEditTagDialog>()
        s.views(R.id.tvTag).first { (it as TextView).text.startsWith("Hot") }.performClick()
        act(options)
        AppRun.await { s.views(R.id.tvProductName).map { (it as TextView).text.toString() }.firstOrNull { it.startsWith("Kung Pao Chicken") && "Hot" in it } }
        AppRun.await { get("/api/store/restaurant/details", online, "orderId").toString().takeIf { "Hot" in it } }
        // a dish, its batch (kitchen printer), the table slip (cash printer)
        s.tap(R.id.tvPrint)
        ticket(kitchen)
        AppRun.await { s.text(R.id.tvDishState).takeIf { it == "Dishes sent" } }
        assertTrue(serverOrder(online)["cookInformed"].asBoolean)
        s.tap(R.id.tvKitchenList)
        ticket(kitchen)
        s.tap(R.id.tvPressTableOrder)
        ticket(s.printer)
    }

    /** Another till pays the server's order in cash. */
    private fun pay(order: Long, table: Int) = s.io { net.post<JsonElement>("/api/pos/restaurant/orders", mapOf("orders" to listOf(
        mapOf("posOrderNo" to "C-$table", "orderId" to order, "tableId" to table, "details" to listOf(mapOf("productId" to 1, "unitNumber" to 2)), "cashPrice" to 500)))) }

    @Test
    fun addDishesThenAnOrderPaidElsewhereIsCleared() {
        val orderId = openA1()
        // add dishes: choose product in append mode
        s.tap(R.id.tvAddProduct)
        AppRun.await { destination()?.takeIf { it == "choose_product" } }
        val nav = Navigation.findNavController(s.home, R.id.navHost)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("key_append_product"))
        nav.popBackStack()
        AppRun.await { destination()?.takeIf { it == "order_placed" } }
        // another till pays the order: the next action clears it here with its message
        pay(s.order(orderId).onlineOrderId, 1)
        s.tap(R.id.tvAddProduct)
        AppRun.await { AppRun.toast()?.takeIf { it == "The order is already paid" } }
        AppRun.await { s.io { s.repo.getOrderDB().orderDao().find(orderId) }.let { it == null }.takeIf { it } }
        AppRun.await { destination()?.takeIf { it == "choose_table" } }
    }

    @Test
    fun aPaidTableAsksToClearItAndAFailureOffersARetry() {
        openA1()
        // paid through the pay screen: the server shows the table Paid until closing pay clears it
        s.tap(R.id.tvOrderAction)
        s.item(R.id.rvPayType, 0).performClick()
        AppRun.await { s.text(R.id.tvChangerCur).takeIf { it == "Yuan0" } }
        s.tap(R.id.btnPay)
        AppRun.await { s.table().useState.takeIf { it == 4 } }
        AppRun.await { serverTable(1)["status"].asString.takeIf { it == "Paid" } }
        s.view<View>(R.id.llPayResult) // the result has reached the pay dialog
        s.tap(R.id.llEdge)
        AppRun.await { serverTable(1)["status"].asString.takeIf { it == "Ready" } }
        AppRun.await { destination()?.takeIf { it == "choose_table" } }
        AppRun.await { s.table().useState.takeIf { it == 0 } }
        // A3 and A4 paid on another till: a pull to refresh shows them waiting to be cleared
        for (t in listOf(3, 4)) {
            order(t)
            pay(serverTable(t)["orderId"].asLong, t)
        }
        val refresh = s.view<SwipeRefreshLayout>(R.id.refreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        sees(2) { s.views(R.id.clTableCard, "Wait clear").size }
        // tapping one asks to clear it: the server clears it and the number of people is asked
        s.tap(R.id.clTableCard, "A4")
        act(dialog<CommonTipsDialog>("Clear table"))
        dialog<CommonDiscountDialog>().dismiss()
        assertEquals("Ready", serverTable(4)["status"].asString)
        sees(0) { s.io { s.repo.getStoreDB().diningTableDao().find(4)!!.useState } }
        // with the server gone, the clear fails: its message is shown and the retry asked again
        StubServer.stop()
        ShadowToast.reset()
        s.tap(R.id.clTableCard, "A3")
        act(dialog<CommonTipsDialog>("Clear table"))
        AppRun.await { AppRun.toast()?.takeIf { it.isNotEmpty() } }
        dialog<CommonTipsDialog>("Clear table")
        assertEquals(4, s.io { s.repo.getStoreDB().diningTableDao().find(3)!!.useState })
    }
}
