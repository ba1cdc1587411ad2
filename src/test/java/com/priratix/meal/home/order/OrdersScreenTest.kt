package com.priratix.meal.home.order

import android.widget.Switch
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.gson.JsonElement
import com.priratix.commonlib.http.Results
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.PayScreen
import com.priratix.meal.pos.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import stubs.server.PrinterStub
import java.nio.file.Files

/** The Orders tab from the app's start: a placed order listed, acted on from its row, settled through pay, offline and online. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OrdersScreenTest {
    private lateinit var s: PayScreen

    @Before
    fun start() {
        AppRun.start()
        s = PayScreen()
    }

    @After
    fun stop() {
        s.close()
        AppRun.stop()
    }

    @Test
    fun ordersTabListsAnOrderRemindsSettlesAndPrints() {
        s.open(online = false)
        val order = s.placedOrder()

        // the switch starts at the work mode (offline) and lists the local order
        s.tap(R.id.llOrder)
        assertFalse(s.view<Switch>(R.id.switchOnline).isChecked)
        s.tap(R.id.tvReminder, order.orderNo)
        AppRun.await { s.table().useState.takeIf { it == 3 } }

        // settle opens pay: a cash row with the unpaid amount, paid in full
        s.tap(R.id.tvSettleAccount, order.orderNo)
        s.item(R.id.rvPayType, 0).performClick()
        AppRun.await { s.text(R.id.tvChangerCur).takeIf { it == "Yuan0" } }
        s.tap(R.id.btnPay)
        AppRun.await { s.order(order.id).orderState.takeIf { it == 1 } }
        AppRun.await { s.table().useState.takeIf { it == 0 } }
        assertTrue(s.printer.awaitBytes(100, 20000).isNotEmpty())

        // closing pay refreshes the list: the paid row shows its details (the dish list)
        s.tap(R.id.llEdge)
        AppRun.await { s.views(R.id.tvReceipt, order.orderNo).firstOrNull() }
        s.tap(R.id.tvDetails, order.orderNo)
        AppRun.await { s.shown("Soup").takeIf { it } }

        // the row prints the receipt again, once the pay's own print has ended (one socket per printer)
        var size = -1
        AppRun.await { s.printer.bytes().size.takeIf { it == size && it > 0 }.also { size = s.printer.bytes().size; Thread.sleep(1000) } }
        s.printer.clear()
        s.tap(R.id.tvReceipt, order.orderNo)
        printed(s.printer)
    }

    /** Waits (up to 30 s, running the main thread that starts the print) until the printer has had a ticket. */
    private fun printed(printer: PrinterStub) = (1..3).firstNotNullOf { n ->
        runCatching { AppRun.await { printer.bytes().takeIf { it.size >= 100 } } }.getOrElse { if (n == 3) throw it else null }
    }

    /** Where the choose-table tab has gone, once it has left its start. */
    private fun destination() = AppRun.await {
        runCatching { Navigation.findNavController(s.home, R.id.navHost).currentBackStackEntry }.getOrNull()
            ?.takeIf { s.home.resources.getResourceEntryName(it.destination.id) != "choose_table" }
    }

    @Test
    fun rowSendsToTheKitchenChangesTableAndOpensTheOrder() {
        val kitchen = PrinterStub.start(0, Files.createTempFile("kitchen", ".bin"))
        s.open(online = false)
        assertTrue(s.hilt.commonPrintHelperProvider.get().openPrinter(3, "WIFI:/127.0.0.1:${kitchen.port()}"))
        val order = s.placedOrder()
        s.tap(R.id.llOrder)

        // send to the kitchen: the kitchen printer prints the dishes, the order is marked as sent
        s.tap(R.id.tvSideDishes, order.orderNo)
        printed(kitchen)
        AppRun.await { s.order(order.id).printKitchenOrder.takeIf { it } }
        kitchen.stop()

        // the table name opens the idle tables; choosing A4 moves the order there
        s.tap(R.id.tvTable, order.orderNo)
        AppRun.await { s.views(R.id.tvTableName).map { (it as TextView).text.toString() }.takeIf { "A4" in it && "A1" !in it } }
        s.tap(R.id.clTableCard, "A4")
        AppRun.await { s.order(order.id).tableId.takeIf { it == 4L } }
        assertEquals(order.id, s.io { s.repo.getStoreDB().diningTableDao().find(4)!!.orderId })

        // modify: the table's cart opens in choose product to add dishes
        s.tap(R.id.tvModify, order.orderNo)
        val entry = destination()
        assertEquals("choose_product", s.home.resources.getResourceEntryName(entry.destination.id))
        assertTrue(entry.arguments!!.getBoolean("key_append_product"))
    }

    @Test
    fun onlineModifyMergesTheServersOrder() {
        s.open(online = true)
        val net = s.hilt.netStoreProvider.get()
        val remote = s.io {
            net.post<JsonElement>("/api/pos/restaurant/details", mapOf("tableId" to 1, "details" to listOf(mapOf("productId" to 1, "unitNumber" to 2))))
            net.post<JsonElement>("/api/store/restaurant/table/temp/save", mapOf("tableId" to 1, "customerId" to ""))
            (net.get<JsonElement>("/api/store/restaurant/table", mapOf("id" to "1")) as Results.Success).data.data!!.asJsonObject["order"].asJsonObject
        }
        val no = remote["orderNo"].asString
        // table 1 is held here by another order
        s.placedOrder()
        s.tap(R.id.llOrder)
        s.tap(R.id.tvModify, no)
        AppRun.await { AppRun.toast()?.takeIf { it == "The table holds another order" } }

        // once the table is free, the server's order is merged into a local one that opens
        s.io { s.repo.getStoreDB().diningTableDao().update(s.table().apply { useState = 0; orderId = -1; shoppingCartId = -1 }) }
        s.tap(R.id.tvModify, no)
        val local = AppRun.await { s.io { s.repo.getOrderDB().orderDao().findByOnlineOrderId(remote["id"].asLong) } }
        val entry = destination()
        assertEquals("order_placed", s.home.resources.getResourceEntryName(entry.destination.id))

        // back on the tab, the row is the local copy of the server's order
        s.tap(R.id.llOrder)
        AppRun.await { s.views(R.id.tvOrderId, no).map { (it as TextView).text.toString() }.takeIf { it == listOf(local.orderNo) } }
    }
}
