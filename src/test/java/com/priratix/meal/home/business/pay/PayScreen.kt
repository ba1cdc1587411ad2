package com.priratix.meal.home.business.pay

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.R
import com.priratix.meal.home.all
import com.priratix.meal.home.business.datasync.DataSyncLocalDataSource
import com.priratix.meal.home.business.datasync.DataSyncRemoteDataSource
import com.priratix.meal.home.business.datasync.DataSyncRepository
import com.priratix.meal.pos.AppRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import stubs.server.PrinterStub
import java.nio.file.Files

/**
 * The seeded boss signed in to store 1 (the stand-in lists the expired store first, so store 1 is
 * chosen beforehand as a returning user would have), its settings, rooms and tables synced, the
 * receipt printer on the printer stand-in, and finders for the views on screen.
 */
class PayScreen {
    val printer: PrinterStub = PrinterStub.start(0, Files.createTempFile("printer", ".bin"))
    val hilt get() = AppRun.hilt
    val repo: CommonStoreRepository get() = hilt.commonStoreRepositoryProvider.get()
    lateinit var home: Activity

    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Signs in and syncs; [online] is the work mode (the app's DataStore keeps it: [close] sets it back). */
    fun open(online: Boolean = true): Activity {
        home = AppRun.home(store = 1)
        val sync = DataSyncRepository(AppRun.app, DataSyncRemoteDataSource(hilt.netStoreProvider.get()), DataSyncLocalDataSource(AppRun.app, repo))
        io { assertTrue(sync.syncStoreSetttings().state && sync.syncStoreRoomTable().state) }
        io { repo.saveWorkMode(online) }
        assertTrue(hilt.commonPrintHelperProvider.get().openPrinter(1, "WIFI:/127.0.0.1:${printer.port()}"))
        return home
    }

    fun close() {
        if (::home.isInitialized) home.finish()
        io { repo.saveWorkMode(true) }
        printer.stop()
    }

    /** Two soups at 10.00 placed at table 1, which then holds the order. */
    fun placedOrder(): OrderEntity = io {
        val cart = repo.getNotNullShoppingCartByTable(1, 2, ShoppingCartEntity.SCENES_TABLE)
        repo.getOrderDB().shoppingCartProductDao().insert(
            ShoppingCartProductEntity(
                shoppingCartId = cart.id, productId = 1, productName = "Soup", categoryId = 1, productNumber = "N100",
                productPrice = 10.0, productUrl = "", labelList = emptyList(), labelChoosed = emptyList(), moneyId = 1,
                moneyName = "¥", moneyHead = true, moneyDecimals = 2, taxRate = 0.0, buyCount = 2,
                productSnapshotJson = "", tagTotalPrice = 0.0, updateTime = 0, kitchenPrinterId = 3,
                discount = 0.0, soPrice = 10.0
            )
        )
        repo.createLocalOrder(1).also { order ->
            repo.getStoreDB().diningTableDao().find(1)!!.let {
                it.useState = 2
                it.orderId = order.id
                repo.getStoreDB().diningTableDao().update(it)
            }
        }
    }

    fun table() = io { repo.getStoreDB().diningTableDao().find(1)!! }
    fun order(id: Long) = io { repo.getOrderDB().orderDao().find(id)!! }

    private fun roots(): List<View> =
        listOf(home.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }


    /** The shown views with that id (the top-most window first), inside the row that holds that text when given. */
    fun views(id: Int, row: String? = null): List<View> = roots().reversed().asSequence().flatMap { it.all() }.filter { v ->
        v.id == id && v.isShown && (row == null || generateSequence(v) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
            ?.let { r -> r.all().any { (it as? TextView)?.text?.toString() == row } } == true)
    }.toList()

    fun <T : View> view(id: Int, row: String? = null): T = @Suppress("UNCHECKED_CAST") (AppRun.await { views(id, row).firstOrNull() } as T)

    /** Whether a text view on screen says that. */
    fun shown(text: String) = roots().any { r -> r.all().any { it.isShown && (it as? TextView)?.text?.toString() == text } }

    /** The row at that index of the shown list with that id, once it is there. */
    fun item(listId: Int, index: Int): View = AppRun.await { views(listId).firstOrNull()?.let { it as RecyclerView }?.getChildAt(index) }

    fun tap(id: Int, row: String? = null) = view<View>(id, row).performClick()

    fun text(id: Int) = view<TextView>(id).text.toString()
}
