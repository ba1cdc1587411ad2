/*
 * Hosts the customer list screen by supplying a new TestListFragment.
 */
package com.priratix.meal.home.business.testlist

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestListActivity : Hilt_TestListActivity<TestListFragment>() {

    override fun initFragment() = TestListFragment()
}
