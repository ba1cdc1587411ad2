/*
 * Drives the data sync panel from the home screen of store 1 through AppRun. It opens the panel
 * from the Other tab, then syncs settings, rooms and tables, and products, uploads two paid
 * orders, and toggles the work mode, checking the local database after each step. The helpers find
 * the panel as the last shown dialog that holds the order-upload view. They wait with AppRun.await
 * until an action view is enabled again or a label text changes, so each tap lands on an idle
 * panel. stop() sets work mode back to online before AppRun stops, because the last step changes
 * it.
 */
package com.priratix.meal.home.business.datasync

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.R
import com.priratix.meal.home.io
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
import org.robolectric.shadows.ShadowDialog

/** The data sync panel of the Other tab from the app's start, in store 1. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DataSyncScreenTest {
    /**
     * This stays uninitialized if the test fails before home is built; stop() checks that before
     * finishing it.
     */
    private lateinit var home: AppCompatActivity
    /**
     * The getter reads AppRun.repo on each use, so it follows the repository of the AppRun that is
     * currently running.
     */
    private val repo get() = AppRun.repo

    @Before
    fun start() = AppRun.start()

    @After
    fun stop() {
        // Runs before AppRun.stop(), because it still needs the repository.
        io { repo.saveWorkMode(true) }
        if (::home.isInitialized) home.finish()
        AppRun.stop()
    }

    /** The shown dialog that holds a view with that id. */
    private fun dialog(id: Int) = AppRun.await {
        // lastOrNull takes the newest shown dialog whose view with this id is shown. A null result
        // makes await try again.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.lastOrNull { it.findViewById<View>(id)?.isShown == true }
    }
    private fun panel() = dialog(R.id.tvOrderUpload)
    private fun text(id: Int) = panel().findViewById<TextView>(id).text.toString()
    /**
     * takeIf returns null while the view is disabled, so await waits until the panel finishes its
     * current job.
     */
    private fun <T : View> ready(id: Int): T = AppRun.await { panel().findViewById<T>(id).takeIf { it.isEnabled } }

    /** Taps that action once the panel is idle and waits for the label to change. */
    private fun sync(action: Int, label: Int): String {
        // The label is read before the tap, so the wait below can tell when the sync has changed
        // it.
        val before = text(label)
        ready<View>(action).performClick()
        // After the label changes, this also waits for the action to be enabled again, so the next
        // step starts on an idle panel.
        return AppRun.await { text(label).takeIf { it != before } }.also { ready<View>(action) }
    }

    @Test
    fun syncsSettingsRoomsProductsUploadsOrdersAndSwitchesWorkMode() {
        home = AppRun.home(store = 1)
        AppRun.tap(home, "llOther")
        AppRun.tap(home, "llSyncData")
        // the last sync dates shown, and no order waiting
        listOf(R.id.tvSettingsSyncLastDate, R.id.tvRoomTableSyncLastDate, R.id.tvProductSyncLastDate, R.id.tvOrderUploadLastDate)
            .forEach { AppRun.await<String> { text(it).takeIf { t -> t.startsWith("Last update: ") } } }
        // No order is waiting yet, so the upload tap only shows the "no need to upload" toast.
        ready<View>(R.id.tvOrderUpload).performClick()
        AppRun.await { AppRun.toast()?.takeIf { it == home.getString(R.string.meal_order_not_need_upload_tip) } }

        sync(R.id.tvSettingsSync, R.id.tvSettingsSyncLastDate)
        assertTrue(io { repo.getStoreSettings() } != null)
        sync(R.id.tvRoomTableSync, R.id.tvRoomTableSyncLastDate)
        // The seeded server data gives 2 rooms and 6 tables after the room and table sync.
        assertEquals(2, io { repo.getStoreDB().roomDao().findRoomSize() })
        assertEquals(6, io { repo.getStoreDB().diningTableDao().findAll()!!.size })

        // products: the days slider between "since the last sync" and all
        ready<View>(R.id.tvProductSync).performClick()
        val days = dialog(R.id.seekbar)
        // Setting the progress to 7 updates the date label to "Last 7 days" right away.
        days.findViewById<SeekBar>(R.id.seekbar).progress = 7
        assertEquals("Last 7 days", days.findViewById<TextView>(R.id.tvLastSyncDate).text.toString())
        // Select-all moves the slider to 30.
        days.findViewById<View>(R.id.cbAllSelect).performClick()
        assertEquals(30, days.findViewById<SeekBar>(R.id.seekbar).progress)
        // This label is read before Start, so the wait below can tell when the product sync
        // finishes.
        val before = text(R.id.tvProductSyncLastDate)
        days.findViewById<View>(R.id.tvStartSync).performClick()
        AppRun.await { text(R.id.tvProductSyncLastDate).takeIf { it != before } }
        assertEquals(6, io { repo.getStoreDB().productDao().findAll()!!.size })

        // two paid orders: counted when the panel opens again, uploaded, marked synced
        listOf(1L, 2L).forEach { paidOrder(it) }
        // Waits for the panel to be idle before closing it.
        ready<View>(R.id.tvOrderUpload)
        panel().findViewById<View>(R.id.ivDialogClose).performClick()
        // Waits until no shown dialog holds the panel, so the finders below cannot match the old,
        // closed panel.
        AppRun.await { ShadowDialog.getShownDialogs().none { it.isShowing && it.window!!.decorView.findViewById<View>(R.id.tvOrderUpload) != null }.takeIf { it } }
        AppRun.tap(home, "llSyncData")
        // The count is read when the panel opens, so it only shows 2 after reopening.
        AppRun.await { text(R.id.tvOrderUploadLastDate).takeIf { it == "Orders not uploaded: 2" } }
        sync(R.id.tvOrderUpload, R.id.tvOrderUploadLastDate)
        // The toast is the order-state summary string formatted with 2 and 0.
        assertEquals(home.getString(R.string.meal_sync_order_state_number, 2, 0), AppRun.toast())
        assertEquals(0, io { repo.getOrderDB().orderDao().findNotUploadOrderSize() })

        // work mode: offline, then online again
        ready<View>(R.id.switchWorkMode).performClick()
        // The switch saves the mode asynchronously, so the test polls the repository until it
        // reads offline.
        AppRun.await { io { repo.getWorkMode() }.takeIf { !it } }
        ready<View>(R.id.switchWorkMode).performClick()
        AppRun.await { io { repo.getWorkMode() }.takeIf { it } }
        // Both orders were uploaded, so the label no longer shows a count of waiting orders.
        assertFalse(text(R.id.tvOrderUploadLastDate).startsWith("Orders not uploaded"))
    }

    /** A table's cart of one dish turned into an order and paid, as the pay screen leaves it. */
    private fun paidOrder(tableId: Long) = io {
        val cart = repo.getNotNullShoppingCartByTable(tableId, 2, ShoppingCartEntity.SCENES_TABLE)
        repo.getOrderDB().shoppingCartProductDao().insert(
            ShoppingCartProductEntity(
                shoppingCartId = cart.id, productId = 1, productName = "Kung Pao Chicken", categoryId = 1,
                productNumber = "", productPrice = 38.0, productUrl = "", labelList = emptyList(), labelChoosed = emptyList(),
                moneyId = 1, moneyName = "¥", moneyHead = true, moneyDecimals = 2, taxRate = 0.0, buyCount = 1,
                productSnapshotJson = "", tagTotalPrice = 0.0, updateTime = 0, kitchenPrinterId = 3, discount = 0.0, soPrice = 38.0
            )
        )
        val order = repo.createLocalOrder(tableId)
        order.orderState = 1
        order.payPrice = order.payablePrice
        repo.getOrderDB().orderDao().update(order)
    }
}
