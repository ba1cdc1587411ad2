/*
 * Exercises the table list and the placed-order screen through the UI of the home activity for
 * store 1, after setting up server data through the store network client. Helpers read only the
 * laid-out RecyclerView children and the visible TextViews. They find a showing dialog by walking
 * nested fragments, and they compare the current navigation destination by its resource entry
 * name. Each step is checked in three places: what the screen shows, the local database through
 * io, and the server's table status read back over the network.
 */
package com.priratix.meal.home.choosetable

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonElement
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonlib.http.Results
import com.priratix.meal.R
import com.priratix.meal.home.all
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListRoomAdapter
import com.priratix.meal.home.choosetable.orderplaced.dialog.ChangeTableDialog
import com.priratix.meal.home.choosetable.orderplaced.dialog.ReturnDishesDialog
import com.priratix.meal.home.io
import com.priratix.meal.pos.AppRun
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Choosing a table, opening it and the placed-order screen from the app's start. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp")
class TablesScreenTest {
    private lateinit var home: AppCompatActivity
    /**
     * These are getters, so each access reads AppRun.hilt again; an eager val would be initialised
     * in the constructor, before start has run AppRun.start.
     */
    private val hilt get() = AppRun.hilt
    private val repo get() = hilt.commonStoreRepositoryProvider.get()
    private val net get() = hilt.netStoreProvider.get()

    @Before
    fun start() {
        AppRun.start()
        home = AppRun.home(store = 1)
    }

    @After
    fun stop() {
        home.finish()
        AppRun.stop()
    }

    private val root get() = home.window.decorView
    /**
     * Texts of the visible TextViews anywhere under the view; for example, A1's card starts with
     * "A1", "Order placed", "76Yuan".
     */
    private fun View.texts() = all().filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    /**
     * Only the children the RecyclerView has laid out are read, not the adapter's items; a missing
     * list gives an empty list.
     */
    private fun rows(id: Int, under: View = root) = under.findViewById<RecyclerView>(id)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } ?: emptyList()
    /**
     * Waits for the first row that has a visible text exactly equal to the given one.
     */
    private fun row(id: Int, text: String, under: View = root) = AppRun.await { rows(id, under).firstOrNull { it.texts().contains(text) } }
    private fun names() = rows(R.id.rvTableList).map { it.findViewById<TextView>(R.id.tvTableName).text.toString() }
    private fun namesAre(vararg want: String) = AppRun.await { names().takeIf { it == want.toList() } }
    private fun fragments(f: List<Fragment> = home.supportFragmentManager.fragments): List<Fragment> = f.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
    /**
     * Only a dialog fragment whose dialog is showing counts, so a dismissed one that is still
     * attached is skipped.
     */
    private inline fun <reified T : DialogFragment> dialog() = AppRun.await { fragments().filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true } }
    private fun click(v: View) { v.performClick(); AppRun.await<Boolean> { true } }
    private fun destination(name: String) = AppRun.await { Navigation.findNavController(home, R.id.navHost).currentDestination?.takeIf { home.resources.getResourceEntryName(it.id) == name } }
    /**
     * When the wait fails, assertEquals runs on a fresh value, so the failure shows both the
     * wanted and the actual value.
     */
    private fun <T> sees(want: T, got: () -> T) = try { AppRun.await { got().takeIf { it == want } } } catch (e: AssertionError) { assertEquals(want, got()) }
    /**
     * The !! fails the test if that table id has no local row.
     */
    private fun table(id: Long) = io { repo.getStoreDB().diningTableDao().find(id)!! }
    private fun serverTable(id: Int) = io { (net.get<JsonElement>("/api/store/restaurant/table", mapOf("id" to "$id")) as Results.Success).data.data!!.asJsonObject }

    /** Table A1 ordered on the server (two dishes sent to the kitchen), A2 opened. */
    private fun order(table: Int, product: Int) = io {
        net.post<JsonElement>("/api/pos/restaurant/details", mapOf("tableId" to table, "details" to listOf(mapOf("productId" to product, "unitNumber" to 2))))
        net.post<JsonElement>("/api/store/restaurant/table/temp/save", mapOf("tableId" to table, "customerId" to ""))
    }

    private fun serverTables() = io {
        order(1, 1)
        net.put<JsonElement>("/api/store/restaurant/table", mapOf("id" to 2, "roomId" to 1, "customerNumber" to 3))
    }

    @Test
    fun browseOpenAndPlacedOrder() {
        serverTables()
        AppRun.tap(home, "llChooseTable")
        // the forced load merges the server's tables: rooms with counts, tabs with counts
        namesAre("A1", "A2", "A3", "A4")
        assertEquals(listOf("Main hall（4）", "Private room（2）"), rows(R.id.rvRoomList).flatMap { it.texts() })
        assertEquals(listOf("A1", "Order placed", "76Yuan"), row(R.id.rvTableList, "A1").texts().take(3))
        // The tabs count every room while the list shows only the first room: 4 + 2 = 6 tables,
        // made up of 5 idle and 1 placed.
        sees(listOf("All\n6", "Idle\n5", "Opened\n0", "Order placed\n1", "Reminded\n0", "Wait clear\n0")) { rows(R.id.rvTableStateList).flatMap { it.texts() } }
        // a state tab lists the tables in that state
        click(row(R.id.rvTableStateList, "Order placed\n1"))
        namesAre("A1")
        click(row(R.id.rvTableStateList, "All\n6"))
        namesAre("A1", "A2", "A3", "A4")
        // pull to refresh merges a table ordered on the server meanwhile, with its order
        order(4, 2)
        val refresh = root.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppRun.await { row(R.id.rvTableList, "A4").texts().takeIf { "Order placed" in it } }
        // The merged A4 order has received an online order id above zero.
        assertTrue(io { repo.getOrderDB().orderDao().find(table(4).orderId)!!.onlineOrderId } > 0)
        // The placed count goes from 1 to 2 with A4.
        AppRun.await { rows(R.id.rvTableStateList).flatMap { it.texts() }.takeIf { "Order placed\n2" in it } }
        // search by name
        val search = root.findViewById<EditText>(R.id.etSearch)
        search.setText("2")
        // The search runs on the editor's search action; "2" leaves only A2, and an empty search
        // brings back the full list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        namesAre("A2")
        search.setText("")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // an idle table asks the number of people, then opens choose product
        click(row(R.id.rvTableList, "A3").findViewById(R.id.clTableCard))
        val people = dialog<CommonDiscountDialog>()
        people.dialog!!.findViewById<EditText>(com.priratix.commonbusiness.R.id.et).setText("3")
        click(people.dialog!!.findViewById(com.priratix.commonlib.R.id.tvDialogAction))
        destination("choose_product")
        // The 3 typed in the people pad is stored as the table's real head count.
        assertEquals(3, table(3).peopleRealNum)
        Navigation.findNavController(home, R.id.navHost).popBackStack()
        destination("choose_table")
        // the ordered table opens its placed order; remind the kitchen, then cancel it
        click(row(R.id.rvTableList, "A1").findViewById(R.id.clTableCard))
        destination("order_placed")
        // Only the expected texts are kept and repeats are dropped, so any other texts and their
        // count don't affect the check.
        assertEquals(listOf("A1", "4 seats", "Kung Pao Chicken", "x2", "80.56Yuan"), root.texts().filter { it in setOf("A1", "4 seats", "Kung Pao Chicken", "x2", "80.56Yuan") }.distinct())
        val orderId = table(1).orderId
        AppRun.tap(home, "tvReminderOrder")
        AppRun.await { serverTable(1)["status"].asString.takeIf { it == "Urged" } }
        // Reminding also sets the local use state to 3; a second tap sets the server status back
        // to Ordered.
        AppRun.await { table(1).useState.takeIf { it == 3 } }
        AppRun.tap(home, "tvReminderOrder")
        AppRun.await { serverTable(1)["status"].asString.takeIf { it == "Ordered" } }
        // return one of the two dishes with a reason: the row is split
        click(root.all().first { it.id == R.id.tvReturnDishes && it.isShown })
        val back = dialog<ReturnDishesDialog>().dialog!!
        // One reduce step takes the return count from 2 to 1, so the row of 2 dishes splits into 1
        // returned and 1 kept.
        click(back.findViewById(R.id.ivReduce))
        back.findViewById<EditText>(R.id.etReturnDishesReason).setText("cold")
        click(back.findViewById(com.priratix.commonlib.R.id.tvDialogAction))
        AppRun.await { io { repo.getOrderDB().orderProductDao().findAllByOrderIdAsFlow(orderId).first() }
            .map { it.productReturn to it.buyCount }.sortedBy { !it.first }.takeIf { it == listOf(true to 1, false to 1) } }
        // the list shows both rows: the returned one marked, the other still to be returned
        sees(listOf("x1" to true, "x1" to false)) { rows(R.id.rvOrderProductList).mapNotNull { r -> r.findViewById<TextView>(R.id.tvProductQuantity)?.let { it.text.toString() to r.findViewById<View>(R.id.tvDishesReturned).isShown } }.sortedBy { !it.second } }
        // change to an idle table, chosen in a dialog of idle tables
        AppRun.tap(home, "tvChangeTable")
        val change = dialog<ChangeTableDialog>().dialog!!.window!!.decorView
        // The dialog has its own list, which is searched under its window's decor view; it offers
        // A2 and A3.
        AppRun.await { rows(R.id.rvTableList, change).map { it.findViewById<TextView>(R.id.tvTableName).text.toString() }.takeIf { it == listOf("A2", "A3") } }
        click(row(R.id.rvTableList, "A3", change).findViewById(R.id.clTableCard))
        // The order's table id moves to 3 locally, and the server then shows A3 as Ordered.
        AppRun.await { io { repo.getOrderDB().orderDao().find(orderId)!!.tableId }.takeIf { it == 3L } }
        AppRun.await { serverTable(3)["status"].asString.takeIf { it == "Ordered" } }
        AppRun.await { root.texts().takeIf { "A3" in it } }
    }

    @Test
    fun theChosenRoomStaysMarkedWhenRoomsMoveAndListsComeQuickly() {
        AppRun.tap(home, "llChooseTable")
        namesAre("A1", "A2", "A3", "A4")
        val adapter = root.findViewById<RecyclerView>(R.id.rvRoomList).adapter as ChooseTableListRoomAdapter
        // Waits until both rooms are listed, then takes the hall and the private room in list
        // order.
        val (hall, room) = AppRun.await { adapter.currentList.takeIf { it.size == 2 } }
        click(rows(R.id.rvRoomList)[1])
        // the chosen room moves to the top, and a second list comes before the first is shown
        adapter.setRoomList(listOf(room, hall))
        assertEquals(room.roomId, adapter.setRoomList(listOf(room, hall)))
        // The chosen room is told apart by this text colour.
        val chosen = home.getColor(com.priratix.commonlib.R.color.commonlib_color_sub_tab_item_text_t)
        sees(listOf("Private room（2）" to true, "Main hall（4）" to false)) {
            rows(R.id.rvRoomList).map { it.findViewById<TextView>(R.id.tvRoom).let { t -> t.text.toString() to (t.currentTextColor == chosen) } }
        }
    }
}
