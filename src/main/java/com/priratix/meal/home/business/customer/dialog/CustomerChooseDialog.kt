/*
 * Choice dialog whose body is a CustomerListFragment created with searchFunction set, forwarding a
 * chosen customer to the callback that BaseChooseDialog holds.
 */
package com.priratix.meal.home.business.customer.dialog

import androidx.fragment.app.Fragment
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.R
import com.priratix.meal.home.base.dialog.BaseChooseDialog
import com.priratix.meal.home.business.customer.list.CustomerListFragment

class CustomerChooseDialog : BaseChooseDialog<CustomerData>() {
    companion object {
        fun newInstance(): CustomerChooseDialog {
            return CustomerChooseDialog()
        }
    }

    /**
     * Passes the chosen customer to the inherited mBlock; nothing happens when no callback is set.
     */
    fun choosedCustomer(data: CustomerData) {
        mBlock?.invoke(data)
    }

    override fun setTitle(): String {
        return getString(R.string.meal_choose_customer)
    }

    override fun initFragment(): Fragment {
        return CustomerListFragment.newInstance(searchFunction = true)
    }

}
