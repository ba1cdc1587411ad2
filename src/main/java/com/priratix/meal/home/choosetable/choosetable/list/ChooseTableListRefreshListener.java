/*
 * Forwards swipe-to-refresh and retry events for the table list to static methods on
 * ChooseTableListFragment, so one instance can be registered as either listener.
 */
package com.priratix.meal.home.choosetable.choosetable.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import swipe.OnRetryListener;

public final class ChooseTableListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnRetryListener {
  public ChooseTableListRefreshListener(ChooseTableListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    ChooseTableListFragment.refreshRoomList(fragment);
  }

  @Override
  public final void onRetry() {
    ChooseTableListFragment.retryLoadRoomList(fragment);
  }

  private final ChooseTableListFragment fragment;
}
