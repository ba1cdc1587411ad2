/*
 * Shows the checkout screen as a dialog and reports the payment outcome when the dialog closes.
 * newInstance stores the order and table ids in the arguments, and initialize reads them back to
 * place a PayFragment in the frame layout. While the dialog is open, modifyPayState records the
 * paid and online flags, and onDismiss passes them to the listener set through
 * setOnOrderPayListener.
 */
package com.priratix.meal.home.business.pay.dailog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.priratix.commonlib.base.dialog.BaseDialogFragment
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogPayBinding
import com.priratix.meal.home.business.pay.ui.PayFragment

/**
 * 收银弹框
 */
class PayDialog :
    BaseDialogFragment<MealDialogPayBinding>(Gravity.END, 0.9f, 1.0f) {

    companion object {
        /**
         * The tableId default of -2L is the same value initialize falls back to when arguments are
         * null, so PayFragment gets the same id either way.
         */
        fun newInstance(orderId: Long,tableId:Long=-2L): PayDialog {
            return PayDialog().apply {
                this.arguments = Bundle().apply {
                    putLong(KEY_ORDER_ID, orderId)
                    putLong(KEY_TABLE_ID,tableId)
                }
            }
        }

        private const val KEY_ORDER_ID: String = "key_order_id"
        private const val KEY_TABLE_ID: String = "key_table_id"

    }

    private var mPaySettingsDialog: PaySettingsDialog? = null
    /**
     * Gets the paid flag first and the online flag second, once for each dismissal.
     */
    private var mBlock: ((Boolean, Boolean) -> Unit)? = null
    private var mOrderPayState: Boolean = false
    private var mIsOnline: Boolean = false

    override fun bindView(inflater: LayoutInflater): MealDialogPayBinding {
        return MealDialogPayBinding.inflate(inflater)
    }

    override fun getDialogAnimation(): Int = R.style.meal_anim_dialog_right

    override fun initialize() {
        // Both flags are reset here, so closing the dialog without calling modifyPayState reports
        // false, false instead of values left from an earlier run.
        this.mOrderPayState = false
        this.mIsOnline = false
        // Bundle.getLong returns 0 for a missing key, so the -1L and -2L fallbacks apply only when
        // arguments itself is null.
        val orderId = arguments?.getLong(KEY_ORDER_ID) ?: -1L
        val tableId = arguments?.getLong(KEY_TABLE_ID) ?: -2L
        val fragment = childFragmentManager.beginTransaction()
        val payFragment = PayFragment.newInstance(orderId,tableId)
        fragment.replace(
            R.id.frameLayout,
            payFragment,
            PayFragment::class.java.name
        ).commit()
    }

    override fun setEventAfterInit() {
        mBinding.ivSettings.setOnClickListener { this.onSettingsClick(it) }
        mBinding.llEdge.setOnClickListener { this.onCloseClick(it) }
    }

    /**
     * 设置按钮
     */
    private fun onSettingsClick(view: View) {
        this.showPaySettingsDialog()
    }

    private fun showPaySettingsDialog() {
        // Stops a double tap from stacking a second settings dialog while the first one is still
        // attached.
        if (this.mPaySettingsDialog?.isAdded == true) return
        this.mPaySettingsDialog = PaySettingsDialog().apply {
            this.show(
                this@PayDialog.childFragmentManager,
                PaySettingsDialog::class.java.name
            )
        }
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        this.dismissDialog()
    }

    fun setOnOrderPayListener(block: ((Boolean, Boolean) -> Unit)?) {
        this.mBlock = block
    }

    fun modifyPayState(state: Boolean, isOnline: Boolean) {
        this.mOrderPayState = state
        this.mIsOnline = isOnline
    }

    fun dismissDialog() {
        this.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super and on every dismissal, including the edge tap, so the listener always
        // gets the last values set by modifyPayState.
        this.mBlock?.invoke(this.mOrderPayState, this.mIsOnline)
        super.onDismiss(dialog)
    }
}
