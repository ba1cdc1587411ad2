package com.priratix.meal.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonCImpl
import com.priratix.meal.home.base.dialog.ClearShoppingCartTipsDialog
import com.priratix.meal.home.business.pay.dailog.PayDialog
import com.priratix.meal.home.business.product.dialog.ProductEditTagDialog
import com.priratix.meal.home.takeaway.HomeTakeAwayFragment
import com.priratix.meal.home.business.customer.dialog.CustomerDeliveryInfoDialog
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import com.priratix.meal.pos.AppRun
import com.priratix.meal.pos.Hilt_AppApplication
import com.priratix.meal.pos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Choosing dishes, the cart and placing orders (issue 9) from the app's start. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DishesScreenTest {
    private lateinit var home: AppCompatActivity
    private val repo get() = ((AppRun.app as Hilt_AppApplication).generatedComponent() as SingletonCImpl).commonStoreRepositoryProvider.get()
    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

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
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    private fun rows(id: Int, under: View = root) = under.findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.filter { rv.getChildAdapterPosition(it) >= 0 } }
    private fun row(id: Int, text: String, under: View = root) = AppRun.await { rows(id, under).firstOrNull { v -> v.all().any { it is TextView && it.text.toString() == text } } }
    private fun text(id: Int, under: View = root) = under.findViewById<TextView>(id).text.toString()
    private fun cart() = AppRun.await<List<String>> { rows(R.id.rvShoppingCartList).map { text(R.id.tvProductName, it) + " x" + text(R.id.tvProductQuantity, it) } }
    private fun cartIs(vararg want: String) = try { AppRun.await { cart().takeIf { it == want.toList() } } } catch (e: AssertionError) { throw AssertionError("cart " + cart()) }
    private fun fragments(f: List<Fragment> = home.supportFragmentManager.fragments): List<Fragment> = f.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
    private inline fun <reified T : DialogFragment> dialog() = AppRun.await { fragments().filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true } }
    private fun click(v: View) { v.performClick(); AppRun.await<Boolean> { true } }

    @Test
    fun orderDishesGridCartAndPayingWithoutATable() {
        // home opens on Order dishes; the first online open fetches the grid: "All" and the store's categories
        assertEquals(listOf("All", "Hot dishes", "Cold dishes", "Drinks"), AppRun.await {
            rows(R.id.rvCategoryList).map { v -> v.all().filterIsInstance<TextView>().first().text.toString() }.takeIf { it.size > 1 } })
        click(row(R.id.rvCategoryList, "Drinks"))
        AppRun.await { rows(R.id.rvProductList).map { text(R.id.tvProductName, it) }.takeIf { it == listOf("Iced Lemon Tea", "Mineral Water") } }
        val action = root.findViewById<TextView>(R.id.tvOrderAction)
        assertFalse(action.isEnabled)

        // a dish without options goes straight in; again, plus and minus count it
        click(row(R.id.rvProductList, "Mineral Water"))
        cartIs("Mineral Water x1")
        click(row(R.id.rvProductList, "Mineral Water"))
        cartIs("Mineral Water x2")
        click(row(R.id.rvShoppingCartList, "Mineral Water").findViewById(R.id.ivAdd))
        cartIs("Mineral Water x3")
        click(row(R.id.rvShoppingCartList, "Mineral Water").findViewById(R.id.ivReduce))
        cartIs("Mineral Water x2")
        assertTrue(AppRun.await { action.isEnabled.takeIf { it } })

        assertEquals("6Yuan", text(R.id.tvTotalPrice))
        assertEquals("2", text(R.id.tvProductQuantity))

        // one with options opens the options dialog; the chosen option makes its own row
        click(row(R.id.rvProductList, "Iced Lemon Tea"))
        val options = dialog<ProductEditTagDialog>().dialog!!.window!!.decorView
        click(options.all().first { it is TextView && it.text.startsWith("No ice") })
        click(options.findViewById(R.id.tvDialogAction))
        cartIs("Iced Lemon Tea x1", "Mineral Water x2")
        assertTrue(text(R.id.tvProductTagDesc, row(R.id.rvShoppingCartList, "Iced Lemon Tea")).contains("No ice"))

        // clear asks first
        click(root.findViewById(R.id.tvClear))
        click(dialog<ClearShoppingCartTipsDialog>().dialog!!.window!!.decorView.findViewById(R.id.tvDialogAction))
        cartIs()
        assertFalse(AppRun.await { action.isEnabled.takeIf { !it } })

        // placing without a table makes a take-away order and goes on to pay
        click(row(R.id.rvProductList, "Mineral Water"))
        cartIs("Mineral Water x1")
        click(action)
        val id = dialog<PayDialog>().requireArguments().getLong("key_order_id")
        val order = io { repo.getOrderDB().orderDao().find(id) }!!
        assertEquals(-1L, order.tableId)
        assertTrue(order.onlineOrderId > 0)
    }

    @Test
    fun takeAwayDeliveryInfoAndOrder() {
        AppRun.tap(home, "llTakeAway")
        AppRun.await { fragments().filterIsInstance<HomeTakeAwayFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val info = AppRun.await { root.findViewById<TextView>(R.id.tvDeliveryInformation).takeIf { it.isShown } }

        // delivery info (kept on the cart, so after a dish): filled in, kept, shown again
        click(row(R.id.rvProductList, "Mineral Water"))
        cartIs("Mineral Water x1")
        click(info)
        var form = dialog<CustomerDeliveryInfoDialog>().dialog!!.window!!.decorView
        mapOf(R.id.etCustomer to "Ann", R.id.etPhone to "555 0100", R.id.etAddress to "1 Harbour Road", R.id.etRemark to "ring twice", R.id.etFare to "5")
            .forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
        click(form.findViewById(R.id.tvDialogAction))
        AppRun.await { fragments().filterIsInstance<CustomerDeliveryInfoDialog>().firstOrNull()?.takeIf { !it.isAdded } ?: Unit.takeIf { fragments().none { it is CustomerDeliveryInfoDialog } } }
        click(info)
        form = AppRun.await { fragments().filterIsInstance<CustomerDeliveryInfoDialog>().lastOrNull { it.dialog?.isShowing == true } }.dialog!!.window!!.decorView
        assertEquals("Ann", text(R.id.etCustomer, form))
        assertEquals("1 Harbour Road", text(R.id.etAddress, form))
        assertEquals("5.0", text(R.id.etFare, form))
        form.findViewById<View>(R.id.ivDialogClose).performClick()

        // placing the take-away order carries the delivery info and goes on to pay
        click(root.findViewById(R.id.tvOrderAction))
        val id = dialog<PayDialog>().requireArguments().getLong("key_order_id")
        val order = io { repo.getOrderDB().orderDao().find(id) }!!
        assertEquals(listOf("Ann", "555 0100", "1 Harbour Road", "ring twice"), listOf(order.receiverName, order.receiverPhone, order.shippingAddress, order.shippingMemo))
        assertEquals(5.0, order.shippingFee, 0.0)
    }

    @Test
    fun searchByKeywordFromTheInfoBar() {
        val search = AppRun.await { root.findViewById<EditText>(R.id.etSearch)?.takeIf { it.isShown } }
        search.setText("Beef")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppRun.await { rows(R.id.rvProductList).map { text(R.id.tvProductName, it) }.takeIf { it == listOf("Beef Noodles") } }
    }
}
