package com.priratix.meal.home.business.datasync

import android.os.Looper
import com.priratix.commonlib.TestApplication
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.R
import com.priratix.meal.home.StandIn
import com.priratix.meal.home.await
import com.priratix.meal.home.io
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The data-sync panel against the stand-in, with the boss's restaurant in use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DataSyncTest {
    private val standIn = StandIn()
    private val app = standIn.app
    private val repo = standIn.repo
    private val model = DataSyncViewModel(
        DataSyncRepository(app, DataSyncRemoteDataSource(standIn.netStore), DataSyncLocalDataSource(app, repo)), app
    )

    @After
    fun stop() = standIn.stop()

    /** Runs one sync and waits until the panel is no longer loading. */
    private fun run(sync: () -> Unit) {
        model.loadState.await()
        sync()
        val end = System.currentTimeMillis() + 15_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (model.loadState.value != false && System.currentTimeMillis() < end)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun settingsRoomsTablesAndProductsAreSyncedAndDated() {
        run { model.syncSettings() }
        assertTrue(io { repo.getStoreSettings() } != null)
        run { model.syncRoomAndTable() }
        assertEquals(2, io { repo.getStoreDB().roomDao().findRoomSize() })
        assertEquals(6, io { repo.getStoreDB().diningTableDao().findAll()!!.size })
        run { model.syncProduct(30) }
        assertEquals(6, io { repo.getStoreDB().productDao().findAll()!!.size })
        val dates = io { repo.getLastSyncDate()!! }
        assertTrue(dates.syncSettingDate > 0 && dates.syncRoomTableDate > 0 && dates.syncProductDate > 0)
    }

    @Test
    fun paidOrdersAreUploadedAndMarkedSynced() {
        run { model.orderSync() }
        assertEquals(app.getString(R.string.meal_order_not_need_upload_tip), ShadowToast.getTextOfLatestToast())

        run { model.syncRoomAndTable() }
        run { model.syncProduct(30) }
        listOf(1L, 2L).forEach { paidOrder(it) }
        assertEquals(2, io { repo.getOrderDB().orderDao().findNotUploadOrderSize() })
        run { model.orderSync() }
        assertEquals(app.getString(R.string.meal_sync_order_state_number, 2, 0), ShadowToast.getTextOfLatestToast())
        assertEquals(0, io { repo.getOrderDB().orderDao().findNotUploadOrderSize() })
        assertTrue(io { repo.getLastSyncDate()!!.syncOrderDate } > 0)
    }

    @Test
    fun workModeSwitchesBetweenOnlineAndOffline() {
        assertTrue(model.workModeLiveData.await())
        model.changeWorkModel(false)
        val end = System.currentTimeMillis() + 5000
        while (io { repo.getWorkMode() } && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(io { repo.getWorkMode() })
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
