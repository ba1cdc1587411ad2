package com.priratix.meal.home

import android.inputmethodservice.KeyboardView
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonbusiness.widget.SwipeItemLayout
import com.priratix.meal.home.business.customer.dialog.CustomerChooseDialog
import com.priratix.meal.home.business.product.dialog.ProductEditTagDialog
import com.priratix.meal.home.other.dialog.DataSyncDialog
import com.priratix.meal.pos.AppRun
import com.priratix.meal.pos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The cart's rows, totals and discounts on Order dishes from the app's start. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DishesCartScreenTest : DishesScreen() {
    private val bar get() = root.findViewById<View>(R.id.frameAction)

    private fun tea(option: String, on: View = row(R.id.rvProductList, "Iced Lemon Tea")) = options(on, option)

    /** Opens the options of a dish or a cart row, taps each option named and confirms. */
    private fun options(on: View, vararg taps: String) {
        click(on)
        val options = dialogView<ProductEditTagDialog>()
        taps.forEach { t -> click(options.all().first { it is TextView && it.text.startsWith(t) }) }
        click(options.findViewById(R.id.tvDialogAction))
    }

    private fun totals(price: String, tax: String, quantity: Int) {
        shows(R.id.tvTotalPrice, price, bar)
        shows(R.id.tvProductTaxPrice, "Tax: $tax", bar)
        shows(R.id.tvProductQuantity, "Quantity: $quantity", bar)
    }

    /** Drags the row to the left over most of its width, as a finger would. */
    private fun swipe(row: View) {
        val swipe = row.findViewById<SwipeItemLayout>(R.id.swipeLayout)
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.95f, MotionEvent.ACTION_MOVE to 0.7f, MotionEvent.ACTION_MOVE to 0.2f, MotionEvent.ACTION_UP to 0.2f)
            .forEachIndexed { i, (action, x) -> MotionEvent.obtain(down, down + 40L * i, action, swipe.width * x, swipe.height / 2f, 0).also { swipe.dispatchTouchEvent(it); it.recycle() } }
        try { AppRun.await { swipe.takeIf { it.isOpen } } } catch (e: AssertionError) { throw AssertionError("swipe w=${swipe.width} menu=${swipe.menuWidth} at ${swipe.offsetLeft}") }
    }

    /** Presses the keys of the dialog's number pad. */
    private fun keys(pad: View, typed: String) {
        val board = pad.all().filterIsInstance<KeyboardView>().first()
        val listener = KeyboardView::class.java.getDeclaredMethod("getOnKeyboardActionListener").apply { isAccessible = true }.invoke(board) as KeyboardView.OnKeyboardActionListener
        typed.forEach { c -> listener.onKey(board.keyboard.keys.first { it.codes[0] == c.code }.codes[0], null) }
    }

    @Test
    fun sameDishOptionsPlusMinusSwipeAndLiveTotals() {
        click(row(R.id.rvCategoryList, "Drinks"))
        // the same dish with the same options counts up; other options make a row of their own
        tea("No ice")
        tea("No ice")
        cartIs("Iced Lemon Tea x2(No ice)")
        tea("Extra ice")
        cartIs("Iced Lemon Tea x1(Extra ice)", "Iced Lemon Tea x2(No ice)")
        totals("27Yuan", "1.62Yuan", 3)
        // a row's options changed to another row's: the two merge
        tea("No ice", row(R.id.rvShoppingCartList, "(Extra ice)").findViewById(R.id.clItemLayout))
        cartIs("Iced Lemon Tea x3(No ice)")
        // minus down to zero removes the row
        click(row(R.id.rvProductList, "Mineral Water"))
        cartIs("Mineral Water x1", "Iced Lemon Tea x3(No ice)")
        totals("30Yuan", "1.8Yuan", 4)
        click(row(R.id.rvShoppingCartList, "Mineral Water").findViewById(R.id.ivReduce))
        cartIs("Iced Lemon Tea x3(No ice)")
        // swiped open, the row's delete takes it out
        val tea = row(R.id.rvShoppingCartList, "Iced Lemon Tea")
        swipe(tea)
        click(tea.findViewById(R.id.tvDelete))
        cartIs()
        totals("0Yuan", "0Yuan", 0)
        // a row's options changed in place: its price and the total follow them
        click(row(R.id.rvCategoryList, "Hot dishes"))
        options(row(R.id.rvProductList, "Kung Pao Chicken"), "Hot", "Egg", "Beef")
        shows(R.id.tvTotalPrice, "48Yuan", bar)
        options(row(R.id.rvShoppingCartList, "Kung Pao Chicken").findViewById(R.id.clItemLayout), "Medium", "Beef")
        shows(R.id.tvTotalPrice, "40Yuan", bar)
    }

    @Test
    fun discountOnceTheStoreAllowsItThenTheCustomerGroupsOffer() {
        click(row(R.id.rvProductList, "Mineral Water"))
        cartIs("Mineral Water x1")
        assertFalse(root.findViewById<View>(R.id.tvDiscount).isShown)
        // the store's settings (discounts allowed) come with the settings sync on the Other tab
        AppRun.tap(home, "llOther")
        AppRun.tap(home, "llSyncData")
        click(inDialog<DataSyncDialog>(R.id.tvSettingsSync))
        AppRun.await { io { repo.getStoreSettings() } }
        AppRun.tap(home, "llOrderDishes")
        val discount = AppRun.await { root.findViewById<TextView>(R.id.tvDiscount)?.takeIf { it.isShown } }

        // the number pad's value is the cart's discount
        click(discount)
        val pad = dialogView<CommonDiscountDialog>()
        keys(pad, "20")
        click(pad.findViewById(R.id.tvDialogAction))
        shows(R.id.tvDiscount, "Discount-(20.0%)")
        assertEquals(20.0, io { repo.getOrderDB().shoppingCartDao().findByScenes(2) }!!.discount, 0.0)

        // a customer of the VIP group (10 %) is chosen: its discount is offered and taken
        click(root.findViewById(R.id.clChooseCustomer))
        click(row(R.id.rvCustomerList, "Zhang Wei", dialogView<CustomerChooseDialog>()).findViewById(R.id.clItemLayout))
        val offer = AppRun.await { fragments().filterIsInstance<CommonDiscountDialog>().lastOrNull { it.dialog?.isShowing == true && it.getValue() == 10.0 } }
        click(offer.dialog!!.window!!.decorView.findViewById(R.id.tvDialogAction))
        shows(R.id.tvDiscount, "Discount-(10.0%)")
        shows(R.id.tvCustomerName, "Zhang Wei")
    }
}
