/*
 * Drives the pay dialog for one placed order through the real UI under Robolectric, then checks
 * the daily settlement screen that this payment feeds. Each test gets a fresh AppRun and PayScreen
 * in start, which stop tears down in reverse order. Helpers reach the PayViewModel of the
 * PayFragment by walking every nested fragment, and they press keyboard keys by passing each key's
 * code straight to the keyboard listener. Most checks wait on a block that stays null, through
 * takeIf, until the screen shows the wanted value.
 */
package com.priratix.meal.home.business.pay

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.inputmethodservice.KeyboardView
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.ui.PayFragment
import com.priratix.meal.home.business.pay.ui.PayViewModel
import com.priratix.meal.pos.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** Pay for a placed order from the app's start (Orders tab), then the daily settlement it feeds (Other tab). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp")
class PayScreenTest {
    /**
     * A new one is built for each test in start and closed in stop; views, taps, the database and
     * the printer are all reached through it.
     */
    private lateinit var s: PayScreen
    private var settlement: Activity? = null
    private fun str(id: Int) = AppRun.app.getString(id)
    private fun toast(id: Int) = assertEquals(str(id), AppRun.await { AppRun.toast()?.takeIf { it == str(id) } })
    /**
     * If the wait fails with an AssertionError, a new one is thrown that names the wanted and the
     * current text, such as "Yuan21 <> Yuan22".
     */
    private fun shows(id: Int, want: String) = try { AppRun.await { s.text(id).takeIf { it == want } } } catch (e: AssertionError) { throw AssertionError("$want <> ${s.text(id)}") }
    /**
     * Each fragment comes first, then its children, recursively, so fragments nested inside others
     * are found too.
     */
    private fun frags(f: List<Fragment>): List<Fragment> = f.flatMap { listOf(it) + frags(it.childFragmentManager.fragments) }
    /**
     * The provider is scoped to the first PayFragment found, so the PayViewModel it returns is the
     * one that fragment's screen uses; the call waits until such a fragment exists.
     */
    private fun vm() = ViewModelProvider(AppRun.await { frags(s.home.let { (it as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments }).filterIsInstance<PayFragment>().firstOrNull() })[PayViewModel::class.java]
    private fun idle() = AppRun.await { vm().loadState.value?.takeIf { !it } }
    private fun note(i: Int) = s.item(R.id.rvPayPaper, i)
    private fun removeRow() {
        s.item(R.id.rvPayInput, 0).findViewById<View>(R.id.iv).performClick()
        AppRun.await { (s.views(R.id.rvPayInput).first() as RecyclerView).takeIf { it.childCount == 0 } }
    }
    /**
     * The result is empty while the count label is hidden, so a note with nothing counted reads ""
     * rather than a stale "x1".
     */
    private fun count(i: Int) = note(i).findViewById<TextView>(R.id.tv_number).let { if (it.isShown) it.text.toString() else "" }

    /** Presses keys, by their labels, on the shown keyboard with that id (as its touch handling hands them on). */
    private fun keys(id: Int, vararg labels: String) = labels.forEach { l ->
        val kv = s.view<KeyboardView>(id)
        val code = kv.keyboard.keys.first { it.label?.toString() == l }.codes[0]
        (KeyboardView::class.java.getDeclaredMethod("getOnKeyboardActionListener").apply { isAccessible = true }.invoke(kv) as KeyboardView.OnKeyboardActionListener).onKey(code, null)
        AppRun.await<Boolean> { true }
    }

    @Before
    fun start() {
        AppRun.start()
        s = PayScreen()
    }

    @After
    fun stop() {
        // Teardown runs in the reverse order of setup: the settlement activity if one was built,
        // then the screen, then AppRun.
        settlement?.finish()
        s.close()
        AppRun.stop()
    }

    @Test
    fun payOnTheKeyboardAndBanknotesPrintsAndFeedsTheDailySettlement() {
        // home is kept so the activity that the settlement entry starts can be read later.
        val home = s.open(online = false)
        val order = s.placedOrder()
        s.tap(R.id.llOrder)
        AppRun.await { s.views(R.id.tvSettleAccount, order.orderNo).firstOrNull() }

        // paid meanwhile on another till: pay refuses any change
        s.io { s.repo.getOrderDB().orderDao().let { d -> d.update(d.find(order.id)!!.apply { orderState = 1 }) } }
        s.tap(R.id.tvSettleAccount, order.orderNo)
        AppRun.await { s.text(R.id.tvFinal).takeIf { it.isNotEmpty() } }
        s.tap(R.id.btnWipedZero)
        toast(R.string.meal_order_pay_tips)
        // The order is set back to unpaid, then the pay screen is left and opened again before
        // paying for real.
        s.io { s.repo.getOrderDB().orderDao().let { d -> d.update(d.find(order.id)!!.apply { orderState = 0 }) } }
        s.tap(R.id.llEdge)
        s.tap(R.id.tvSettleAccount, order.orderNo)

        // 2 x 10.00 with the store's 10 % service charge; the preview, five pay types, banknotes of the store currency
        shows(R.id.tvFinal, "Yuan22")
        // The description carries the charge rate: 20.00 plus 10 % gives the 22 shown.
        assertTrue(s.text(R.id.tvFinalDesc).contains(str(R.string.meal_server_charge) + "+10.0%"))
        AppRun.await { s.view<ImageView>(R.id.ivPreview).drawable }
        assertEquals(5, AppRun.await { s.views(R.id.rvPayType).firstOrNull()?.let { (it as RecyclerView).adapter!!.itemCount }?.takeIf { it == 5 } })
        assertEquals(5, (s.views(R.id.rvPayPaper).first() as RecyclerView).adapter!!.itemCount)

        // service charge 5 % and wipe-zero 1.00 on their number pads: 21.00 - 1.00
        s.tap(R.id.btnCharge)
        // The charge and wipe-zero pads use keyboard_view, unlike the pay input's keyboardView; 5
        // % of 20.00 is 1.00, so the total becomes 21.
        keys(R.id.keyboard_view, "5")
        s.tap(R.id.tvDialogAction)
        shows(R.id.tvFinal, "Yuan21")
        s.tap(R.id.btnWipedZero)
        keys(R.id.keyboard_view, "1")
        s.tap(R.id.tvDialogAction)
        shows(R.id.tvFinal, "Yuan20")
        assertTrue(s.text(R.id.btnWipedZero).endsWith("-Yuan1"))

        // by card, 30.5 typed: 10.5 change, refused since change can't come from a card
        s.item(R.id.rvPayType, 2).performClick()
        shows(R.id.tvChangerCur, "Yuan0")
        s.item(R.id.rvPayType, 2).performClick()
        AppRun.await { vm().payTypeEventLiveData.value?.takeIf { it.event == 1 } }
        // Typing replaces the row's 20: 30.5 - 20 = 10.5 change.
        keys(R.id.keyboardView, "3", "0", ".", "5")
        shows(R.id.tvChangerCur, "Yuan10.5")
        assertEquals(str(R.string.meal_change_cur), s.text(R.id.tvChangerLabel))
        s.tap(R.id.btnPay)
        toast(R.string.meal_pay_money_too_more)
        removeRow()

        // cash holds the unpaid amount, and the new row takes the keys at once: 2 owes 18
        s.item(R.id.rvPayType, 0).performClick()
        shows(R.id.tvChangerCur, "Yuan0")
        s.item(R.id.rvPayInput, 0)
        // Typing 2 replaces the 20 in the new cash row: 2 - 20 = -18.
        keys(R.id.keyboardView, "2")
        shows(R.id.tvChangerCur, "Yuan-18")
        // a card row for the 18 on top; the cash row touched takes the keys alone: 20 gives 18 change
        s.item(R.id.rvPayType, 2).performClick()
        shows(R.id.tvChangerCur, "Yuan0")
        // New rows go on top, so the cash row is now index 1; a touch-down on its field makes it
        // the row that takes the keys.
        s.item(R.id.rvPayInput, 1).findViewById<View>(R.id.et).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        keys(R.id.keyboardView, "2", "0")
        // The card keeps 18 while cash becomes 20: 18 + 20 - 20 = 18 change.
        shows(R.id.tvChangerCur, "Yuan18")
        assertEquals("18", s.item(R.id.rvPayInput, 0).findViewById<TextView>(R.id.et).text.toString())
        // Removing the card row at index 0 leaves cash 20 against the 20 owed.
        s.item(R.id.rvPayInput, 0).findViewById<View>(R.id.iv).performClick()
        shows(R.id.tvChangerCur, "Yuan0")

        // counted as a 20 note; the note removed: short by 20, refused
        AppRun.await { count(2).takeIf { it == "x1" } }
        // Deleting that note takes its 20 out of the cash: 0 - 20 = -20.
        note(2).findViewById<View>(R.id.tv_del).performClick()
        shows(R.id.tvChangerCur, "Yuan-20")
        AppRun.await { count(2).takeIf { it == "" } }
        assertEquals(str(R.string.meal_bad), s.text(R.id.tvChangerLabel))
        s.tap(R.id.btnPay)
        toast(R.string.meal_pay_money_too_little)

        // a 50 note: 30 change; paid, 20.00 kept, printed; the receipt prints again
        note(1).performClick()
        shows(R.id.tvChangerCur, "Yuan30")
        AppRun.await { count(1).takeIf { it == "x1" } }
        s.tap(R.id.btnPay)
        AppRun.await { s.order(order.id).orderState.takeIf { it == 1 } }
        shows(R.id.tvPayable, "Yuan20")
        // There is one pay record, type 0 (cash) for 20.0; the 50 tendered is not what gets
        // stored.
        assertEquals(listOf(0 to 20.0), s.io { s.repo.getOrderDB().orderPayDao().findOrderPayListByOrderId(order.id)!! }.map { it.payType to it.payPrice })
        assertTrue(s.printer.awaitBytes(100, 20000).isNotEmpty())
        idle()
        // The printer is cleared so the next wait sees only the reprint from the ticket button.
        s.printer.clear()
        s.tap(R.id.btnTicket)
        assertTrue(s.printer.awaitBytes(100, 20000).isNotEmpty())
        idle()
        s.tap(R.id.llEdge)

        // the daily settlement of today: the collect row and the boss; cash, service charge, wipe-zero, not uploaded
        s.tap(R.id.llOther)
        // The settlement opens as a new activity, which Robolectric does not launch itself, so the
        // test reads its intent from home's shadow and builds it.
        s.tap(R.id.llDailySettlement)
        val intent = AppRun.await { shadowOf(home).nextStartedActivity }
        val day = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        settlement = day
        assertEquals(2, AppRun.await { day.findViewById<RecyclerView>(R.id.rvOperatorList)?.adapter?.itemCount?.takeIf { it == 2 } })
        val rows = AppRun.await { day.findViewById<RecyclerView>(R.id.rvDailySettlementList)?.takeIf { it.childCount > 3 } }
        // Each position is scrolled into view so its holder is bound, then read as "title=value",
        // or as the title alone when the row has no value view.
        val lines = (0 until rows.adapter!!.itemCount).map { i ->
            rows.scrollToPosition(i)
            AppRun.await { rows.findViewHolderForAdapterPosition(i)?.itemView }.let { r -> listOfNotNull(r.findViewById<TextView>(R.id.tvTitls), r.findViewById<TextView>(R.id.tvValue)).joinToString("=") { it.text } }
        }
        // 5 % service charge on 20.00 gives Yuan1, and the 1.00 wipe-zero shows as Yuan-1.
        listOf(R.string.meal_today_cash_collection to "Yuan20", R.string.meal_server_charge to "Yuan1", R.string.meal_wipe_zero to "Yuan-1")
            .forEach { (t, v) -> assertTrue("$t $lines", lines.contains(str(t) + "=" + v)) }
        assertTrue(lines.toString(), lines.any { it.startsWith(str(R.string.meal_un_uploaded_total)) })
        s.printer.clear()
        shadowOf(day).clickMenuItem(R.id.menu_action_print)
        assertTrue(s.printer.awaitBytes(100, 20000).isNotEmpty())

        // another day from the title bar: nothing to print
        day.findViewById<View>(R.id.tvCalendar).performClick()
        (AppRun.await { ShadowDialog.getLatestDialog() as? DatePickerDialog }).apply { updateDate(2001, 0, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("2001-01-01", AppRun.await { day.findViewById<TextView>(R.id.tvCalendar).text.toString().takeIf { it == "2001-01-01" } })
        shadowOf(day).clickMenuItem(R.id.menu_action_print)
        // With nothing recorded for that day, printing is refused with this toast.
        toast(R.string.meal_not_data_tips)
    }
}
