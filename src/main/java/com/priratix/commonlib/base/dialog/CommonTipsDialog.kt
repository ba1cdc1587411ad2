/*
 * Ready-made tips dialog whose title, message, button texts and cancelable flag travel in the
 * arguments built by newInstance. The base class reads the texts through the overridden getters,
 * and initialize fills in the message and the cancelable flag. Each click handler runs its
 * optional stored callback first, then dismisses through the base class. The callbacks are held
 * only in fields, not in the arguments.
 */
package com.priratix.commonlib.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.priratix.commonlib.databinding.CommonlibDialogTipsBinding

class CommonTipsDialog :
    BaseTitleDialogFragment<CommonlibDialogTipsBinding>() {

    private var mCallbackBlock: (() -> Unit)? = null

    private var mSecondaryActionBlock: (() -> Unit)? = null

    override fun bindView(inflater: LayoutInflater): CommonlibDialogTipsBinding {
        return CommonlibDialogTipsBinding.inflate(inflater)
    }

    override fun initialize() {
        mBinding.messageText.text = arguments?.getString(KEY_TIPS) ?: ""
        // Only null arguments fall back to true; a bundle that lacks the key yields false.
        isCancelable = arguments?.getBoolean(KEY_CANCELABLE) ?: true
    }

    override fun setTitle(): String {
        return arguments?.getString(KEY_TITLE) ?: ""
    }

    override fun setActionText(): String {
        return arguments?.getString(KEY_ACTION) ?: ""
    }

    override fun setSecondaryActionText(): String {
        return arguments?.getString(KEY_SECONDARY) ?: ""
    }

    override fun setSecondaryActionVisible(): Boolean {
        // The secondary button shows only for a non-empty text, so newInstance's default secondary
        // text keeps it hidden.
        return arguments?.getString(KEY_SECONDARY).isNullOrEmpty().not()
    }

    override fun setEventAfterInit() {}

    override fun onActionClick() {
        // The callback runs before dismiss, while the dialog is still shown.
        mCallbackBlock?.invoke()
        super.onActionClick()
    }

    override fun onSecondaryActionClick() {
        mSecondaryActionBlock?.invoke()
        super.onSecondaryActionClick()
    }

    /**
     * 设置回调函数
     */
    fun setActionCallback(callback: (() -> Unit)?) {
        mCallbackBlock = callback
    }

    fun setSecondaryActionCallback(callback: (() -> Unit)?) {
        mSecondaryActionBlock = callback
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_TIPS = "key_tips"
        private const val KEY_ACTION = "key_action"
        private const val KEY_SECONDARY = "key_secondary"
        private const val KEY_CANCELABLE = "key_cancelable"

        fun newInstance(
            title: String,
            tips: String,
            actionText: String,
            secondaryActionText: String = "",
            isCancelable: Boolean = true,
        ): CommonTipsDialog {
            val args = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_TIPS, tips)
                putString(KEY_ACTION, actionText)
                putString(KEY_SECONDARY, secondaryActionText)
                putBoolean(KEY_CANCELABLE, isCancelable)
            }
            // The values are passed through arguments rather than constructor parameters, so the
            // fragment can be recreated with its texts intact.
            return CommonTipsDialog().apply {
                arguments = args
            }
        }
    }
}
