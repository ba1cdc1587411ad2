/*
 * Forwards both swipe-to-refresh and retry callbacks to static handlers on OperatorListFragment.
 * One instance can therefore be registered for pull-down refresh and for retry.
 */
package com.priratix.meal.home.business.operator.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.RetryListener;

public final class OperatorListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, RetryListener {
    public final OperatorListFragment fragment;

    public OperatorListRefreshListener(OperatorListFragment operatorListFragment) {
        this.fragment = operatorListFragment;
    }

    @Override
    public final void onRetry() {
        OperatorListFragment.handleRetry(this.fragment);
    }

    @Override
    public final void onRefresh() {
        OperatorListFragment.handleRefresh(this.fragment);
    }
}
