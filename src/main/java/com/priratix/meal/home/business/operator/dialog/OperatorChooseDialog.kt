/*
 * Operator picker built on the shared choose dialog. It shows an OperatorListFragment under a
 * localized title and passes the picked OperatorData to the callback held in mBlock.
 */
package com.priratix.meal.home.business.operator.dialog

import androidx.fragment.app.Fragment
import com.priratix.meal.R
import com.priratix.meal.home.base.dialog.BaseChooseDialog
import com.priratix.meal.home.business.operator.list.OperatorData
import com.priratix.meal.home.business.operator.list.OperatorListFragment

class OperatorChooseDialog : BaseChooseDialog<OperatorData>() {

    companion object {

        fun newInstance(): OperatorChooseDialog {
            return OperatorChooseDialog()
        }
    }

    override fun initFragment(): Fragment {
        return OperatorListFragment()
    }

    override fun setTitle(): String {
        return getString(R.string.meal_choose_operator)
    }

    /**
     * Nothing happens if no callback has been set, because mBlock is invoked with a safe call.
     */
    fun choosedOperator(data: OperatorData) {
        mBlock?.invoke(data)
    }

}
