package com.priratix.meal.home

import android.view.View
import android.widget.TextView
import com.priratix.meal.home.base.dialog.ClearShoppingCartTipsDialog
import com.priratix.meal.home.business.pay.dailog.PayDialog
import com.priratix.meal.home.business.product.dialog.ProductEditTagDialog
import com.priratix.meal.home.takeaway.HomeTakeAwayFragment
import com.priratix.meal.home.business.customer.dialog.CustomerDeliveryInfoDialog
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import com.priratix.meal.pos.AppRun
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment
import com.priratix.meal.home.choosetable.orderplaced.dialog.ChangeTableDialog
import com.priratix.meal.home.other.dialog.DataSyncDialog
import stubs.server.Menu
import com.priratix.meal.pos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Choosing dishes, the cart and placing orders from the app's start. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DishesScreenTest : DishesScreen() {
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
        assertEquals("Quantity: 2", text(R.id.tvProductQuantity, root.findViewById(R.id.frameAction)))

        // one with options opens the options dialog; the chosen option makes its own row
        click(row(R.id.rvProductList, "Iced Lemon Tea"))
        val options = dialogView<ProductEditTagDialog>()
        click(options.all().first { it is TextView && it.text.startsWith("No ice") })
        click(options.findViewById(R.id.tvDialogAction))
        cartIs("Iced Lemon Tea x1(No ice)", "Mineral Water x2")

        // clear asks first
        click(root.findViewById(R.id.tvClear))
        click(dialogView<ClearShoppingCartTipsDialog>().findViewById(R.id.tvDialogAction))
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
        var form = dialogView<CustomerDeliveryInfoDialog>()
        mapOf(R.id.etCustomer to "Ann", R.id.etPhone to "555 0100", R.id.etAddress to "1 Harbour Road", R.id.etRemark to "ring twice", R.id.etFare to "5")
            .forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
        click(form.findViewById(R.id.tvDialogAction))
        AppRun.await { fragments().filterIsInstance<CustomerDeliveryInfoDialog>().firstOrNull()?.takeIf { !it.isAdded } ?: Unit.takeIf { fragments().none { it is CustomerDeliveryInfoDialog } } }
        // the header shows the receiver once the cart has kept it
        AppRun.await { text(R.id.tvCustomerName, root).takeIf { it == "Ann" } }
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

    @Test
    fun orderDishesAtAChosenTableOnlineThenOffline() {
        // the table button opens the change-table dialog (rooms and free tables fetched online); A1 is chosen
        fun choose(table: String) {
            click(AppRun.await { root.findViewById<TextView>(R.id.tvTableButton)?.takeIf { it.isShown } })
            click(row(R.id.rvTableList, table, dialogView<ChangeTableDialog>()).findViewById(R.id.clTableCard))
            shows(R.id.tvTableButton, table)
            shows(R.id.tvOrderAction, "Place order")
        }
        fun place(table: Long): OrderEntity {
            click(row(R.id.rvProductList, "Mineral Water"))
            cartIs("Mineral Water x1")
            click(row(R.id.rvProductList, "Mineral Water"))
            cartIs("Mineral Water x2")
            click(root.findViewById(R.id.tvOrderAction))
            // the table is ordered, its order is in Room and the placed order opens
            val t = AppRun.await { io { repo.getStoreDB().diningTableDao().find(table) }?.takeIf { it.orderId > 0 } }
            assertEquals(2, t.useState)
            AppRun.await { fragments().filterIsInstance<OrderPlacedFragment>().firstOrNull()?.takeIf { it.isResumed } }
            return io { repo.getOrderDB().orderDao().find(t.orderId) }!!.also { assertTrue(it.todayIndex > 0) }
        }
        choose("A1")
        // or take-away kept: the dialog's take-away turns the button back to paying
        click(root.findViewById(R.id.tvTableButton))
        click(inDialog<ChangeTableDialog>(R.id.tvTakeAway))
        shows(R.id.tvTableButton, "Take away")
        shows(R.id.tvOrderAction, "Pay")
        choose("A1")
        // online: the dishes and cart saved on the server, then the order read back into Room
        val online = place(1)
        assertTrue(online.onlineOrderId > 0)
        assertEquals(listOf(2), io { repo.getOrderDB().orderProductDao().findAllByOrderId(online.id) }!!.map { it.buyCount })
        // its quantity is the dishes' count, as the cart showed it
        AppRun.await { io { repo.getOrderDB().orderDao().find(online.id) }?.takeIf { it.totalQuantity == 2 } }

        // offline work mode (switched on the Other tab's data sync): a local order
        AppRun.tap(home, "llOther")
        AppRun.tap(home, "llSyncData")
        click(inDialog<DataSyncDialog>(R.id.switchWorkMode))
        AppRun.await { io { repo.getWorkMode() }.takeIf { !it } }
        AppRun.tap(home, "llOrderDishes")
        choose("A2")
        val offline = place(2)
        assertEquals(0L, offline.onlineOrderId)
        assertNotEquals(online.todayIndex, offline.todayIndex)
    }

    @Test
    fun anOrderTheServerRefusesShowsItsMessage() {
        click(row(R.id.rvProductList, "Mineral Water"))
        cartIs("Mineral Water x1")
        Menu.offSale(6)
        click(root.findViewById(R.id.tvOrderAction))
        assertEquals("Mineral Water is not for sale", AppRun.await { AppRun.toast() })
    }
}
