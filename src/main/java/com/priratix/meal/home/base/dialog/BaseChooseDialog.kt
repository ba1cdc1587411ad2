/*
 * A titled dialog that takes up 0.6 of the height and 0.8 of the width, with a cancel action, and
 * hosts whatever fragment a subclass returns from initFragment. initialize places that fragment
 * into the frameLayout container. Callers register a typed listener through setOnChoosedListener.
 * The listener is stored in mBlock until a chosen value of type D is passed to it.
 */
package com.priratix.meal.home.base.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogBaseChooseBinding

abstract class BaseChooseDialog<D> :
    BaseTitleDialogFragment<MealDialogBaseChooseBinding>(heightWeight = 0.6f, widthWeight = 0.8f) {

    override fun setActionText(): String = getString(R.string.meal_cancel)

    abstract fun initFragment(): Fragment

    var mBlock: ((D) -> Unit)? = null

    override fun bindView(inflater: LayoutInflater): MealDialogBaseChooseBinding =
        MealDialogBaseChooseBinding.inflate(inflater)

    override fun initialize() {
        // add fragment
        initFragment().apply {
            // This uses replace rather than add, so the container holds only this fragment. Inside
            // apply, javaClass.name is the fragment's class name, which serves as the tag.
            this@BaseChooseDialog.childFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, this, javaClass.name)
                .commit()
        }
    }

    override fun setEventAfterInit() {}

    fun setOnChoosedListener(listener: ((D) -> Unit)?) {
        this.mBlock = listener
    }
}
