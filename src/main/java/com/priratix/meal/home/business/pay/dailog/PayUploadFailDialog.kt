/*
 * Asks the user whether to retry a failed data upload or ignore it, and the caller supplies the
 * retry action through setActionCallback.
 */
package com.priratix.meal.home.business.pay.dailog

import android.view.LayoutInflater
import android.view.View
import com.priratix.commonlib.base.dialog.BaseDialogFragment
import com.priratix.meal.databinding.MealDialogPayUploadFailBinding

/**
 * 数据上传失败弹框
 */
class PayUploadFailDialog :
    BaseDialogFragment<MealDialogPayUploadFailBinding>() {

    companion object {
        fun newInstance(): PayUploadFailDialog {
            return PayUploadFailDialog()
        }
    }

    /**
     * Stays null until setActionCallback is called; while it is null, retry only dismisses the
     * dialog.
     */
    private var mCallbackBlock: (() -> Unit)? = null

    override fun bindView(inflater: LayoutInflater): MealDialogPayUploadFailBinding {
        return MealDialogPayUploadFailBinding.inflate(inflater)
    }

    override fun initialize() {
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // retry or ignore button.
        this.isCancelable = false
    }

    override fun setEventAfterInit() {
        mBinding.tvRetryUpload.setOnClickListener { this.onRetryClick(it) }
        mBinding.tvIgnore.setOnClickListener { this.onCancelClick(it) }
    }

    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    /**
     * Only retry invokes the callback, after dismissing, so that a retry failing at once can show
     * this dialog again; ignore just dismisses.
     */
    private fun onRetryClick(view: View) {
        this.dismiss()
        this.mCallbackBlock?.invoke()
    }

    fun setActionCallback(callback: (() -> Unit)?) {
        this.mCallbackBlock = callback
    }
}
