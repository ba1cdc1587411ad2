package com.priratix.meal.home.business.customer.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Sends two refresh callbacks to CustomerListFragment: the swipe gesture goes to
 * onRefreshRequested, and a() goes to onRefreshAdapter.
 */
public final class CustomerListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, z0.b {
    public final CustomerListFragment fragment;

    public CustomerListRefreshListener(CustomerListFragment customerListFragment) {
        this.fragment = customerListFragment;
    }

    @Override
    public final void a() {
        CustomerListFragment.onRefreshAdapter(this.fragment);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        CustomerListFragment.onRefreshRequested(this.fragment);
    }
}
