/*
 * Sets up the takeaway ordering screen by overriding the inherited order settings with fixed
 * values: no table id, a localized takeaway name, order type 3 and sences 1. Both public payment
 * entry points go through showPayDialog, which opens PayDialog as a child fragment.
 */
package com.priratix.meal.home.takeaway

import com.priratix.commonlib.base.BaseApplication
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.dailog.PayDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeTakeAwayFragment : Hilt_HomeTakeAwayFragment() {

    companion object {
        fun newInstance() = HomeTakeAwayFragment()
    }

    private var mPayDialog: PayDialog? = null
    override var tableId: Long = -1
    override var tableName: String = BaseApplication.INSTANCE.getString(R.string.meal_takeaway)

    override val orderType: Int
        get() = 3

    override val sences: Int
        get() = 1

    override val tableRealPeopleNumber: Int
        get() = 0

    override val orderState: Int
        get() = 0

    override val appendProduct: Boolean
        get() = false

    private fun showPayDialog(orderId: Long, tableId: Long) {
        // Skips opening a second dialog while the stored one is still attached.
        if (mPayDialog?.isAdded == true) return
        mPayDialog = PayDialog.newInstance(orderId, tableId)
        mPayDialog?.setOnOrderPayListener { _, _ -> }
        mPayDialog?.show(childFragmentManager, PayDialog::class.java.name)
    }

    /**
     * 结算
     */
    fun toPay(orderId: Long) {
        // Uses the real order id with table id -2, while toPayAndOrderPlaced does the reverse:
        // order id -1 with this fragment's tableId.
        showPayDialog(orderId, -2)
    }

    /**
     * 餐桌身份结算
     */
    fun toPayAndOrderPlaced() {
        showPayDialog(-1, tableId)
    }
}
