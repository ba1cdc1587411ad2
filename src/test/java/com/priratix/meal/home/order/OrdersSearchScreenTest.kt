package com.priratix.meal.home.order

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CalendarView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.priratix.commonlib.http.Results
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.PayScreen
import com.priratix.meal.pos.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The Orders tab's search from the app's start: by type and keyword, in a date range, offline and online. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OrdersSearchScreenTest {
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

    /** The texts of the listed rows' views with that id. */
    private fun listed(id: Int) = s.views(id).filter { v -> generateSequence(v) { it.parent as? View }.any { it is RecyclerView } }
        .map { (it as TextView).text.toString() }

    private fun awaitListed(id: Int, vararg want: String) = AppRun.await { listed(id).takeIf { it == want.toList() } }

    private fun search(type: Int, keyword: String) {
        // the choice reaches the tab on the spinner's next layout
        s.view<Spinner>(R.id.searchType).setSelection(type)
        AppRun.await { s.view<Spinner>(R.id.searchType).takeIf { !it.isLayoutRequested } }
        s.view<EditText>(R.id.searchKeyword).apply { setText(keyword) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Pulls the list down, as a person does to refresh it. */
    private fun pull() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(s.view(R.id.refreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** Opens the calendar picker, taps the two days and confirms. */
    private fun pickRange(vararg days: Calendar) {
        s.tap(R.id.searchRange)
        val picker = AppRun.await { ShadowDialog.getLatestDialog() as? CalendarPicker }
        var delegate: Any = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(picker.calendarView)
        val field = generateSequence<Class<*>>(delegate.javaClass) { it.superclass }.first { c -> c.declaredFields.any { it.name == "mOnDateChangeListener" } }
            .getDeclaredField("mOnDateChangeListener").apply { isAccessible = true }
        days.forEach { (field.get(delegate) as CalendarView.OnDateChangeListener).onSelectedDayChange(picker.calendarView, it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH]) }
        picker.okView.performClick()
    }

    @Test
    fun offlineSearchByTypeInADateRangeAndPullToRefresh() {
        s.open(online = false)
        val order = s.placedOrder()
        s.tap(R.id.llOrder)
        awaitListed(R.id.tvOrderId, order.orderNo)

        // the keyword is looked up in the field of the chosen type
        search(0, "nothing")
        awaitListed(R.id.tvOrderId)
        search(3, "N100")
        awaitListed(R.id.tvOrderId, order.orderNo)
        search(4, "N100")
        awaitListed(R.id.tvOrderId)
        search(1, order.userName)
        awaitListed(R.id.tvOrderId, order.orderNo)
        search(2, order.userName)
        awaitListed(R.id.tvOrderId)
        search(0, order.orderNo)
        awaitListed(R.id.tvOrderId, order.orderNo)

        // a range of yesterday alone misses today's order; to today, the end is pushed to the end of the day
        val today = Calendar.getInstance()
        val yesterday = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        pickRange(yesterday, yesterday)
        awaitListed(R.id.tvOrderId)
        pickRange(yesterday, today)
        awaitListed(R.id.tvOrderId, order.orderNo)
        assertEquals("%tF".format(yesterday), s.text(R.id.tvStartDate))
        assertEquals("%tF".format(today), s.text(R.id.tvEndDate))

        // paid elsewhere: pulling the list down shows the row as paid
        s.io { s.repo.getOrderDB().orderDao().update(s.order(order.id).apply { orderState = 1 }) }
        pull()
        s.view<View>(R.id.tvReceipt, order.orderNo)

        // unpaid again: no reload while a finger drags the list; released, it reloads by itself within 30 s
        val list = s.view<RecyclerView>(R.id.rvOrderList)
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 300f)
        s.io { s.repo.getOrderDB().orderDao().update(s.order(order.id).apply { orderState = 0 }) }
        val until = System.currentTimeMillis() + 35_000
        while (System.currentTimeMillis() < until) AppRun.await { Thread.sleep(500) }
        s.view<View>(R.id.tvReceipt, order.orderNo)
        touch(MotionEvent.ACTION_UP, 300f)
        (1..4).firstNotNullOf { n ->
            runCatching { AppRun.await { s.views(R.id.tvSettleAccount, order.orderNo).firstOrNull() } }.getOrElse { if (n == 4) throw it else null }
        }
    }

    private val net get() = s.hilt.netStoreProvider.get()

    /** An order of two dishes placed at that table on the server. */
    private fun serverOrder(table: Int): JsonObject = s.io {
        net.post<JsonElement>("/api/pos/restaurant/details", mapOf("tableId" to table, "details" to listOf(mapOf("productId" to 1, "unitNumber" to 2))))
        net.post<JsonElement>("/api/store/restaurant/table/temp/save", mapOf("tableId" to table, "customerId" to ""))
        (net.get<JsonElement>("/api/store/restaurant/table", mapOf("id" to "$table")) as Results.Success).data.data!!.asJsonObject["order"].asJsonObject
    }

    @Test
    fun onlineSearchSwitchAndNewOrderPopUp() {
        s.open(online = true)
        val first = serverOrder(1)["orderNo"].asString
        s.tap(R.id.llOrder)
        assertTrue(s.view<Switch>(R.id.switchOnline).isChecked)
        awaitListed(R.id.tvSaleOrderNo, first)

        // the server looks the keyword up by type
        search(3, "HD002")
        awaitListed(R.id.tvSaleOrderNo)
        search(3, "HD001")
        awaitListed(R.id.tvSaleOrderNo, first)

        // offline lists the local orders only (none), online the server's again
        s.tap(R.id.switchOnline)
        awaitListed(R.id.tvSaleOrderNo)
        s.tap(R.id.switchOnline)
        awaitListed(R.id.tvSaleOrderNo, first)

        // a new first order on refresh pops up the reminder
        search(0, "")
        val second = serverOrder(2)["orderNo"].asString
        pull()
        awaitListed(R.id.tvSaleOrderNo, second, first)
        AppRun.await { shadowOf(AppRun.app).latestPopupWindow?.takeIf { it.isShowing } }
    }
}
