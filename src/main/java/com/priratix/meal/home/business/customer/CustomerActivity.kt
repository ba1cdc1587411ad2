/*
 * Hosts a CustomerListFragment under a visible title bar labelled with the customer string,
 * supplying the fragment, title and title-bar flag to its superclass through these overrides.
 */
package com.priratix.meal.home.business.customer

import com.priratix.meal.R
import com.priratix.meal.home.business.customer.list.CustomerListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomerActivity : Hilt_CustomerActivity<CustomerListFragment>() {

    override fun initFragment(): CustomerListFragment {
        return CustomerListFragment.newInstance()
    }

    override fun setTitleContent(): String {
        return getString(R.string.meal_customer)
    }

    override fun showTitleBar(): Boolean {
        return true
    }
}
