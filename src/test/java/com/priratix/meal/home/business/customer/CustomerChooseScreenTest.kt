package com.priratix.meal.home.business.customer

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.home.all
import com.priratix.meal.home.business.operator.list.OperatorData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonlib.http.Results
import com.priratix.meal.R
import com.priratix.meal.home.business.customer.dialog.CustomerAddDialog
import com.priratix.meal.home.business.customer.dialog.CustomerChooseDialog
import com.priratix.meal.home.business.customer.dialog.CustomerDeliveryInfoDialog
import com.priratix.meal.home.business.operator.dialog.OperatorChooseDialog
import com.priratix.meal.home.business.pay.PayScreen
import com.priratix.meal.pos.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The customer chooser: add, search, attach to a table cart, clear; the take-away delivery info. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp")
class CustomerChooseScreenTest {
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

    private fun texts(v: View) = v.all().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
    /**
     * Flattens the fragment tree depth-first, each fragment before its children, starting from the
     * home activity's fragments, so dialogs shown by child fragments are found too.
     */
    private fun fragments(f: List<Fragment> = (s.home as FragmentActivity).supportFragmentManager.fragments): List<Fragment> =
        f.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
    /**
     * The condition stays null until a showing dialog of type T exists; when several are showing,
     * the last one in tree order is taken.
     */
    private inline fun <reified T : DialogFragment> dialog() = AppRun.await { fragments().filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true } }
    /**
     * Unit.takeIf yields a non-null value only once no dialog of type T is showing, which gives
     * AppRun.await a condition for dismissal.
     */
    private inline fun <reified T : DialogFragment> gone() = AppRun.await { Unit.takeIf { fragments().filterIsInstance<T>().none { it.dialog?.isShowing == true } } }
    /**
     * Only the rows the RecyclerView has laid out as child views, not every item the list holds.
     */
    private fun rows(d: DialogFragment, list: Int) = d.dialog!!.findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    /** The names the list holds (the dialog shows only the first rows). */
    private fun names(d: DialogFragment, list: Int) = ((d.dialog!!.findViewById<RecyclerView>(list).adapter as ConcatAdapter).adapters[0] as PagingDataAdapter<*, *>)
        .snapshot().items.map { (it as? CustomerData)?.name ?: (it as OperatorData).nickname }
    /**
     * The names must equal want in content and order. When AppRun.await fails with an
     * AssertionError, a new one reports the names the list held at that moment.
     */
    private fun namesAre(d: DialogFragment, list: Int, vararg want: String) =
        try { AppRun.await { names(d, list).takeIf { it == want.toList() } } } catch (e: AssertionError) { throw AssertionError("rows " + names(d, list)) }
    /**
     * Waits for the first laid-out row whose shown texts include the given text.
     */
    private fun row(d: DialogFragment, list: Int, text: String) = AppRun.await { rows(d, list).firstOrNull { texts(it).contains(text) } }
    /**
     * Setting the text alone does not search; the search is started through the editor action, as
     * the keyboard's search key would.
     */
    private fun search(d: DialogFragment, word: String) = d.dialog!!.findViewById<EditText>(R.id.cetSearch).run {
        setText(word)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }
    /**
     * The cart is read through s.io, off the main thread; the second test reads the take-away cart
     * with table id -1.
     */
    private fun cart(table: Long) = s.io { s.repo.getOrderDB().shoppingCartDao().findByTableId(table) }
    /**
     * Takes the first customer the server lists for the keyword; the cast fails if the request
     * does not succeed, and the index fails if nothing matches.
     */
    private fun serverCustomer(word: String) = s.io { (s.hilt.netStoreProvider.get().get<JsonElement>("/api/pos/customers", mapOf("sw" to word)) as Results.Success).data.data!!.asJsonObject["list"].asJsonArray[0] as JsonObject }

    @Test
    fun customersAreAddedSearchedAndAttachedToATableCart() {
        s.open()
        s.tap(R.id.llChooseTable)
        s.tap(R.id.clTableCard, "A3")
        val people = dialog<CommonDiscountDialog>()
        // Enters 2 in the dialog that choosing table A3 opens and confirms it before the customer
        // chooser is opened.
        people.dialog!!.findViewById<EditText>(com.priratix.commonbusiness.R.id.et).setText("2")
        people.dialog!!.findViewById<View>(com.priratix.commonlib.R.id.tvDialogAction).performClick()

        // the chooser lists the store's customers; an added one needs a phone or e-mail
        s.tap(R.id.clChooseCustomer)
        val chooser = dialog<CustomerChooseDialog>()
        // The chooser's paged items, in the order the server gives them, before any customer is
        // added.
        namesAre(chooser, R.id.rvCustomerList, "Zhang Wei", "Chen Jing", "Tom Baker")
        s.tap(R.id.tvAddCustomer)
        val add = dialog<CustomerAddDialog>().dialog!!
        add.findViewById<EditText>(R.id.cetName).setText("Ada")
        // With only a name filled in, confirming is refused with a toast, and the same dialog
        // stays open for the phone number.
        add.findViewById<View>(com.priratix.commonlib.R.id.tvDialogAction).performClick()
        AppRun.await { AppRun.toast()?.takeIf { it == "a phone number or e-mail is required" } }
        add.findViewById<EditText>(R.id.cetPhone).setText("13900000099")
        add.findViewById<View>(R.id.rbFemale).performClick()
        add.findViewById<View>(com.priratix.commonlib.R.id.tvDialogAction).performClick()
        gone<CustomerAddDialog>()
        // The new customer appears last in the list, and the server keeps the gender chosen by the
        // radio button.
        namesAre(chooser, R.id.rvCustomerList, "Zhang Wei", "Chen Jing", "Tom Baker", "Ada")
        assertEquals("Female", serverCustomer("Ada")["gender"].asString)

        // searched by keyword, then chosen
        search(chooser, "Zhang")
        // Only the matching customer remains after the search.
        namesAre(chooser, R.id.rvCustomerList, "Zhang Wei")
        // The click goes to the row's clItemLayout, which is what selects the customer and closes
        // the chooser.
        row(chooser, R.id.rvCustomerList, "Zhang Wei").findViewById<View>(R.id.clItemLayout).performClick()
        gone<CustomerChooseDialog>()
        AppRun.await { s.text(R.id.tvCustomerName).takeIf { it == "Zhang Wei" } }
        // The choice is stored on the cart kept under table id 3 as customer id 1.
        assertEquals(1L, cart(3)!!.customerId)
        // the customer's group discount goes to the table's screen, which offers it
        val group = dialog<CommonDiscountDialog>().dialog!!.window!!.decorView
        // The texts are compared in view-tree order, so the value 10 and the % sign are separate
        // entries.
        assertEquals(listOf("Use the discount of customer group VIP?", "10", "%", "Use discount"), texts(group))
        // The offer is closed without taking the discount.
        group.findViewById<View>(com.priratix.commonlib.R.id.ivDialogClose).performClick()

        // the cart has no order yet: the customer is cleared on the table alone, online too
        s.tap(R.id.ivCustomerRemove)
        // After removal the label falls back to the app's choose-customer string.
        AppRun.await { s.text(R.id.tvCustomerName).takeIf { it == AppRun.app.getString(R.string.meal_choose_customer) } }
        assertEquals(0L, cart(3)!!.customerId)
    }

    @Test
    fun takeAwayDeliveryPersonAndCustomerAreChosen() {
        s.open()
        s.tap(R.id.llTakeAway)
        // Walks up the parents from the product's name view to the view whose parent is the
        // RecyclerView, the row itself, and clicks that whole row.
        generateSequence(s.view<View>(R.id.tvProductName, "Mineral Water")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        s.tap(R.id.tvDeliveryInformation)
        val info = dialog<CustomerDeliveryInfoDialog>().dialog!!

        // the operators of the store, found by search
        info.findViewById<View>(R.id.llChooseDeliveryPerson).performClick()
        val operators = dialog<OperatorChooseDialog>()
        // The store's operators, listed by nickname.
        namesAre(operators, R.id.rvOperatorList, "Boss Li", "Anna Cashier", "Wang Waiter")
        // Operators are searched by phone number here, and after the choice the person field shows
        // that number rather than the nickname.
        search(operators, "5550000002")
        namesAre(operators, R.id.rvOperatorList, "Anna Cashier")
        rows(operators, R.id.rvOperatorList)[0].performClick()
        gone<OperatorChooseDialog>()
        assertEquals("5550000002", info.findViewById<TextView>(R.id.tvDeliveryPerson).text.toString())
        // Removing the person restores the field's placeholder string; the same operator is then
        // chosen again, this time by the row that shows the name.
        info.findViewById<View>(R.id.ivDeliveryRemove).performClick()
        assertEquals(AppRun.app.getString(R.string.meal_delivery_person), info.findViewById<TextView>(R.id.tvDeliveryPerson).text.toString())
        info.findViewById<View>(R.id.llChooseDeliveryPerson).performClick()
        val again = dialog<OperatorChooseDialog>()
        AppRun.await { rows(again, R.id.rvOperatorList).firstOrNull { texts(it).contains("Anna Cashier") } }.performClick()
        gone<OperatorChooseDialog>()

        // a customer fills in the receiver
        info.findViewById<View>(R.id.tvChooseCustomer).performClick()
        val chooser = dialog<CustomerChooseDialog>()
        search(chooser, "Tom")
        namesAre(chooser, R.id.rvCustomerList, "Tom Baker")
        row(chooser, R.id.rvCustomerList, "Tom Baker").findViewById<View>(R.id.clItemLayout).performClick()
        gone<CustomerChooseDialog>()
        // Choosing a customer fills the address field from that customer's data.
        assertEquals("3 Elm Street", info.findViewById<EditText>(R.id.etAddress).text.toString())
        info.findViewById<View>(com.priratix.commonlib.R.id.tvDialogAction).performClick()
        // Confirming saves to the take-away cart, read as table id -1; the test waits until it
        // holds customer id 3.
        AppRun.await { cart(-1)?.takeIf { it.customerId == 3L } }
        // Receiver, delivery person id and name, and address are checked together; the shipper
        // name is the phone number shown on the field earlier.
        assertEquals(listOf<Any>("Tom Baker", 1002L, "5550000002", "3 Elm Street"), cart(-1)!!.let { listOf(it.receiverName, it.shipperId, it.shipperName, it.shippingAddress) })
    }
}
