/*
 * Opens the customer lists from the home screen's Other tab and works them as a user would. open()
 * builds the activity that the tap asked to start. The row helpers search the activity window and
 * every showing dialog for customer rows. drag() and key() send synthetic touch streams for
 * swipes, pull-to-refresh and the number pad. Activities built here are collected in opened and
 * finished before the PayScreen is closed.
 */
package com.priratix.meal.home.business.customer

import android.app.Activity
import android.inputmethodservice.KeyboardView
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.priratix.commonbusiness.widget.SwipeItemLayout
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.meal.R
import com.google.gson.JsonElement
import com.priratix.commonlib.http.Results
import com.priratix.meal.home.all
import com.priratix.meal.home.business.pay.PayScreen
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

/** The customers of store 1 from the Other tab: list, errors, refresh, recharge. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp")
class CustomerScreenTest {
    private lateinit var s: PayScreen
    /**
     * Activities started through open() are built here rather than by PayScreen, so stop()
     * finishes them itself.
     */
    private val opened = mutableListOf<Activity>()

    @Before
    fun start() {
        AppRun.start()
        s = PayScreen()
    }

    @After
    fun stop() {
        opened.forEach { it.finish() }
        s.close()
        AppRun.stop()
    }

    /**
     * The activity's window first, then the decor views of all dialogs that are still showing.
     */
    private fun roots(a: Activity) = listOf(a.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
    private fun texts(v: View) = v.all().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
    /**
     * The roots are reversed so the dialogs come before the activity; the rows are the laid-out
     * children of every shown customer list.
     */
    private fun rows(a: Activity) = roots(a).reversed().flatMap { it.all() }.filter { it.id == R.id.rvCustomerList && it.isShown }
        .flatMap { rv -> (0 until (rv as RecyclerView).childCount).map { rv.getChildAt(it) } }
    /**
     * A row must show the name and, when a balance is given, that balance as well.
     */
    private fun row(a: Activity, name: String, balance: String? = null) =
        AppRun.await { rows(a).firstOrNull { texts(it).contains(name) && (balance == null || texts(it).contains(balance)) } }

    /** Opens the activity that the tap on the Other tab starts. */
    private fun open(id: Int): AppCompatActivity {
        s.tap(R.id.llOther)
        s.tap(id)
        // Robolectric records the started intent instead of launching it, so the activity is built
        // here from the intent's class name and taken through setup.
        val intent = AppRun.await { shadowOf(s.home).nextStartedActivity }
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(AppCompatActivity::class.java), intent)
            .setup().get().also { opened += it }
    }

    /**
     * Sends one down event, ten moves at equal steps 30 ms apart and an up event at 400 ms. For
     * the swipe below on a row w px wide, x starts at w-20 and moves by (60-w)/10 each step until
     * it reaches 40.
     */
    private fun drag(v: View, fromX: Float, toX: Float, fromY: Float = v.height / 2f, toY: Float = fromY) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        for (i in 1..10) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE,
            fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, toX, toY, 0))
    }

    private fun key(board: KeyboardView, c: Char) {
        // Finds the key whose first code is the character's code; first() throws if the pad has no
        // such key.
        val k = board.keyboard.keys.first { it.codes[0] == c.code }
        // A drag whose start and end are both the key's centre acts as a tap.
        drag(board, k.x + k.width / 2f, k.x + k.width / 2f, k.y + k.height / 2f)
    }

    @Test
    fun customersAreListedRefreshedAndRechargedBySwipe() {
        s.open()
        // a refused token: the list shows its error layout; a tap on it loads again
        val token = s.io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "") }
        // The current token was saved just above so it can be restored; with a token the server
        // refuses, the first load fails.
        s.io { AppRun.app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "refused") }
        val customers = open(R.id.llCustomer)
        val retry = customers.getString(com.priratix.commonbusiness.R.string.commonbusiness_load_error_retry)
        // The error layout is the shown, clickable view whose texts include the retry string.
        val error = AppRun.await { customers.window.decorView.all().firstOrNull { it.isShown && it.hasOnClickListeners() && texts(it).contains(retry) } }
        // The token is put back first, so the load that the tap starts succeeds.
        s.io { AppRun.app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, token) }
        error.performClick()
        row(customers, "Zhang Wei")
        assertEquals(listOf(listOf("Zhang Wei", "13900000011", "zhang.wei@mail.test", "Yuan200", "Recharge"),
            listOf("Chen Jing", "13900000012", "chen.jing@mail.test", "Yuan0", "Recharge"),
            listOf("Tom Baker", "5550000013", "tom@mail.test", "Yuan55.5", "Recharge")), rows(customers).map { texts(it) })

        // swipe Zhang's row open, tap recharge, type 50.555 on the pad: the balance grows by 50.56
        val zhang = row(customers, "Zhang Wei")
        val swipe = zhang.findViewById<SwipeItemLayout>(R.id.swipeLayout)
        // A right-to-left drag across almost the whole row opens its swipe menu.
        drag(zhang, zhang.width - 20f, 40f)
        // The menu is fully open once the layout's left offset equals minus its menu width and
        // that width is above zero.
        AppRun.await { swipe.takeIf { it.offsetLeft == -it.menuWidth && it.menuWidth > 0 } }
        zhang.findViewById<View>(R.id.tvRecharge).performClick()
        // The number pad is searched topmost window first, among shown KeyboardViews that have a
        // keyboard set.
        val pad = AppRun.await { roots(customers).reversed().flatMap { it.all() }.filterIsInstance<KeyboardView>().firstOrNull { it.isShown && it.keyboard != null } }
        "50.555".forEach { key(pad, it) }
        // The pad's window shows the amount as typed, together with the currency label.
        assertTrue(texts(pad.rootView).containsAll(listOf("50.555", "Yuan")))
        pad.rootView.findViewById<View>(com.priratix.commonlib.R.id.tvDialogAction).performClick()
        // The balance was 200, and 50.555 is credited as 50.56, so the row shows 250.56.
        row(customers, "Zhang Wei", "Yuan250.56")
        val server = s.io { (s.hilt.netStoreProvider.get().get<JsonElement>("/api/pos/customers", mapOf("sw" to "Zhang")) as Results.Success).data.data!! }
        // The server holds the same value; the zero delta demands an exact match.
        assertEquals(250.56, server.asJsonObject["list"].asJsonArray[0].asJsonObject["balance"].asDouble, 0.0)

        // pull to refresh shows a balance changed on the server
        s.io { s.hilt.netStoreProvider.get().post<JsonElement>("/api/store/customer/pay", mapOf("customerId" to 3, "amount" to 4.5)) }
        // The payment posted above adds 4.5 to customer 3 on the server, which the list only shows
        // after a refresh.
        val refresh = customers.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // A vertical pull at x 100 from y 20 to y 400 starts the refresh.
        drag(refresh, 100f, 100f, 20f, 400f)
        assertTrue(refresh.isRefreshing)
        // the spinner's animation, which Robolectric doesn't draw, ends by calling the listener
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            .let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // The balance was 55.5; with the 4.5 paid on the server it is now 60.
        row(customers, "Tom Baker", "Yuan60")
    }

    @Test
    fun theTestListShowsTheCustomers() {
        s.open()
        val list = open(R.id.llTest)
        // The first shown text of each laid-out row of the test list, or null while the list is
        // not yet found.
        val names = { list.findViewById<RecyclerView>(com.priratix.commonbusiness.R.id.rvList)?.let { rv -> (0 until rv.childCount).mapNotNull { texts(rv.getChildAt(it)).firstOrNull() } } }
        // On failure the error reports the rows shown at that moment.
        try { AppRun.await { names()?.takeIf { it == listOf("Zhang Wei", "Chen Jing", "Tom Baker") } } } catch (e: AssertionError) { throw AssertionError("rows " + names()) }
    }
}
