package com.priratix.meal.home.order

import android.widget.Switch
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.PayScreen
import com.priratix.meal.pos.AppRun
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The Orders tab from the app's start: a placed order listed, acted on from its row, settled through pay. */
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
    }
}
