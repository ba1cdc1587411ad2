/*
 * Shows a numeric entry dialog driven by a custom on-screen keyboard. newInstance packs the title,
 * starting number, maximum, unit, decimal mode and optional button texts into arguments.
 * initialize reads them back, chooses a decimal or an integer keyboard layout, attaches it to the
 * edit text and prefills the number. On the action click, getValue parses the text, the result
 * goes to the listener, and then the base action handling runs.
 */
package com.priratix.commonbusiness.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.priratix.commonbusiness.databinding.CommonbusinessDialogDiscountBinding
import com.priratix.commonlib.R as CommonlibR
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import keyboard.KeyboardUtil

class CommonDiscountDialog : BaseTitleDialogFragment<CommonbusinessDialogDiscountBinding>() {
    companion object{
        private const val KEY_TITLE: String = "key_title"

        private const val KEY_NUMBER: String = "key_number"
        private const val KEY_NUMBER_MAX: String = "key_number_max"
        private const val KEY_UNIT: String = "key_unit"

        private const val KEY_TEXT_ACTION: String = "key_text_action"

        private const val KEY_TEXT_SECONDARY: String = "key_text_secondary"
        private const val KEY_HAS_DECIMALS: String = "key_has_decimals"

        /**
         * A button text is stored only when it is non-null, so a missing key makes the getters
         * fall back to their defaults.
         */
        fun newInstance(
            title:String,
            number:Double,
            maxNumber:Double,
            unit:String,
            hasDecimals:Boolean = true,
            actionText: String? = null,
            secondaryActionText: String? = null
        ): CommonDiscountDialog {
            val dialog = CommonDiscountDialog()
            val bundle = Bundle()
            bundle.putDouble(KEY_NUMBER, number)
            bundle.putDouble(KEY_NUMBER_MAX, maxNumber)
            bundle.putString(KEY_UNIT, unit)
            bundle.putString(KEY_TITLE, title)
            bundle.putBoolean(KEY_HAS_DECIMALS, hasDecimals)
            actionText?.let {
                bundle.putString(KEY_TEXT_ACTION, it)
            }
            secondaryActionText?.let {
                bundle.putString(KEY_TEXT_SECONDARY, it)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun bindView(inflater: LayoutInflater): CommonbusinessDialogDiscountBinding {
        return CommonbusinessDialogDiscountBinding.inflate(inflater)
    }

    override fun setTitle(): String {
        return arguments?.getString(KEY_TITLE) ?: ""
    }
    /**
     * With no custom text, the shared confirm string is used.
     */
    override fun setActionText(): String {
         return arguments?.getString(KEY_TEXT_ACTION)?:getString(
            CommonlibR.string.commonlib_confirm)
    }
    override fun setSecondaryActionText(): String {
        return arguments?.getString(KEY_TEXT_SECONDARY) ?: super.setSecondaryActionText()
    }
    /**
     * The secondary button shows only for a non-empty text, so passing "" hides it just like
     * passing null.
     */
    override fun setSecondaryActionVisible(): Boolean {
        return !arguments?.getString(KEY_TEXT_SECONDARY).isNullOrEmpty()
    }

    private lateinit var mKeyboardUtil:KeyboardUtil


    override fun initialize() {
        // Without arguments this defaults to decimal mode.
        val hasDecimals = arguments?.getBoolean(KEY_HAS_DECIMALS)?:true
        val keyBoard = if (hasDecimals) CommonlibR.xml.commonlib_keyboard_number_k else CommonlibR.xml.commonlib_keyboard_number_integer

        mKeyboardUtil = KeyboardUtil(
            requireActivity(),
            mBinding.keyboardView,
            keyBoard,
            true
        )
        mKeyboardUtil.attachTo(mBinding.et)

        val number = arguments?.getDouble(KEY_NUMBER)?:0.0
        // For example, 12.5 shows as "12.5" in decimal mode, but toInt truncates it to "12" in
        // integer mode, and 10.0 shows as "10.0" in decimal mode.
        val numberStr = if (hasDecimals) number.toString() else number.toInt().toString()
        val maxNum = arguments?.getDouble(KEY_NUMBER_MAX)
        mBinding.tvUnit.text= arguments?.getString(KEY_UNIT)?:""
        mBinding.et.setText(numberStr)
        mBinding.et.selectAll()
    }

    fun getValue(): Double {
        val value = mBinding.et.text.toString()
        try {
            return value.toDouble()
        }catch (e: Exception){

        }
        return 0.toDouble()
    }

    /**
     * The listener receives the parsed value before the base handling runs.
     */
    override fun onActionClick() {
        mBlock?.invoke(getValue())
        super.onActionClick()
    }

    /**
     * This stays null until setOnValueChangeListener is called, and then the action click only
     * runs the base handling.
     */
    private var mBlock: ((Double)->Unit)? = null

    fun setOnValueChangeListener(block:(Double)->Unit) {
        mBlock = block
    }


    override fun setEventAfterInit() {}

}
