/*
 * A confirmation dialog with an empty title whose action button runs a callback supplied by the
 * caller. Create it with newInstance, then register the callback with setOnCallBack before the
 * user taps the action. If no callback was set, tapping the action still runs the base handling.
 */
package com.priratix.meal.home.base.dialog

import android.view.LayoutInflater
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogClearShoppingCartTipsBinding

class ClearShoppingCartTipsDialog :
    BaseTitleDialogFragment<MealDialogClearShoppingCartTipsBinding>() {
    companion object {
        fun newInstance(): ClearShoppingCartTipsDialog {
            return ClearShoppingCartTipsDialog()
        }
    }

    override fun bindView(inflater: LayoutInflater): MealDialogClearShoppingCartTipsBinding =
        MealDialogClearShoppingCartTipsBinding.inflate(inflater)

    override fun setTitle(): String = ""

    override fun setActionText(): String = getString(R.string.meal_confirm_clear)

    override fun initialize() {
    }

    override fun setEventAfterInit() {

    }

    /**
     * This stays null until setOnCallBack is called, and onActionClick then skips it.
     */
    private var mCallBack: (() -> Unit)? = null
    fun setOnCallBack(callBack: () -> Unit) {
        this.mCallBack = callBack
    }

    /**
     * The callback runs before the base action handling, so it fires ahead of whatever the base
     * class does on that click.
     */
    override fun onActionClick() {
        mCallBack?.invoke()
        super.onActionClick()
    }
}
