/*
 * Shows a free-text input dialog at half width. newInstance stores the title, default value and
 * hint in arguments, and initialize copies the value and hint into the edit text. On confirm, the
 * current text goes to the registered callback, and then the base action handling runs.
 */
package com.priratix.commonbusiness.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.priratix.commonbusiness.databinding.CommonbusinessDialogInputBinding
import com.priratix.commonlib.R as CommonlibR
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment

class CommonInputDialog : BaseTitleDialogFragment<CommonbusinessDialogInputBinding>(widthWeight = 0.5f) {
    companion object {
        private const val KEY_TITLE: String = "key_title"
        private const val KEY_VALUE: String = "key_value"
        private const val KEY_HINT: String = "key_hint"
        /**
         * The hint defaults to empty, so by default no hint is shown.
         */
        fun newInstance(title: String, defValue: String, hint: String = ""): CommonInputDialog {
            val dialog = CommonInputDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_VALUE, defValue)
            bundle.putString(KEY_HINT, hint)
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun bindView(inflater: LayoutInflater): CommonbusinessDialogInputBinding {
        return CommonbusinessDialogInputBinding.inflate(inflater)
    }

    override fun setTitle(): String {
        return arguments?.getString(KEY_TITLE) ?: ""
    }

    override fun initialize() {
        // Missing arguments fall back to empty strings, so the field starts blank.
        val value = arguments?.getString(KEY_VALUE) ?: ""
        val hint = arguments?.getString(KEY_HINT) ?: ""
        mBinding.etInput.setText(value)
        mBinding.etInput.hint = hint
    }

    override fun setActionText(): String {
        return getString(CommonlibR.string.commonlib_confirm)
    }

    override fun setEventAfterInit() {}

    /**
     * This stays null until setOnInputCallBack is called, and then confirm only runs the base
     * handling.
     */
    private var mCallBack: ((String) -> Unit)? = null

    fun setOnInputCallBack(callBack: ((String) -> Unit)) {
        mCallBack = callBack
    }

    override fun onActionClick() {
        // The text is passed exactly as typed, with no trimming, so it may be empty.
        mCallBack?.invoke(
            mBinding.etInput.text.toString()
        )
        super.onActionClick()
    }
}
