/*
 * Sets up the shared order-dishes screen for an order with no table: it overrides the base
 * fragment's scene, order type and table values, with tableId -1, a name from the meal_takeaway
 * string, zero people and no appending. Once an order is created, these table values are handed to
 * the parent HomeFragment to open the placed-order view. The pay methods open one PayDialog and
 * then reload the discount.
 */
package com.priratix.meal.home.orderdishes

import com.priratix.commonlib.base.BaseApplication
import com.priratix.meal.R
import com.priratix.meal.home.HomeFragment
import com.priratix.meal.home.business.pay.dailog.PayDialog
import com.priratix.meal.home.order.list.OrderToOrderPlaced
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeOrderDishesFragment : Hilt_HomeOrderDishesFragment() {

    override val sences: Int = 2

    override val orderState: Int = 0
    override var tableId: Long = -1L
    override var tableName: String = BaseApplication.INSTANCE.getString(R.string.meal_takeaway)
    override val tableRealPeopleNumber: Int = 0

    override val orderType: Int = 4
    override val appendProduct: Boolean = false

    private var mPayDialog: PayDialog? = null
    private fun showPayDialog(orderId: Long, tableId: Long) {
        // Returns early while a dialog is still added, so repeated calls never stack a second
        // dialog.
        if (mPayDialog?.isAdded == true) return
        mPayDialog = PayDialog.newInstance(orderId, tableId)
        mPayDialog?.setOnOrderPayListener { _, _ -> }
        mPayDialog?.show(childFragmentManager, PayDialog::class.java.name)
    }

    fun orderCreated(orderId: Long) {
        // With the defaults above this builds (orderId, -1, the takeaway name, 0, -1); if the
        // parent is not a HomeFragment, the safe cast gives null and nothing happens.
        val orderToDetail = OrderToOrderPlaced(orderId, tableId, tableName, tableRealPeopleNumber, -1)
        (parentFragment as? HomeFragment)?.jumpToOrderPlaced(orderToDetail)
    }

    fun toPay(orderId: Long) {
        // Passes tableId -2 rather than the field, while toPayAndOrderPlaced passes order id -1
        // with the field's tableId.
        showPayDialog(orderId, -2L)
        reloadDiscount()
    }

    fun toPayAndOrderPlaced() {
        showPayDialog(-1, tableId)
        reloadDiscount()
    }

    companion object {
        fun newInstance() = HomeOrderDishesFragment()
    }
}
