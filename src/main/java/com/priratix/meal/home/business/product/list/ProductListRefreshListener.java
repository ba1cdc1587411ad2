/*
 * Bridges list callbacks to a ProductListFragment: load-more calls its static triggerFirstVisible
 * and a swipe refresh calls triggerFirstVisibleAgain, each taking the fragment.
 */
package com.priratix.meal.home.business.product.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.LoadMoreListener;

public final class ProductListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    public final ProductListFragment fragment;

    public ProductListRefreshListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onLoadMore() {
        ProductListFragment.triggerFirstVisible(fragment);
    }

    @Override
    public final void onRefresh() {
        ProductListFragment.triggerFirstVisibleAgain(fragment);
    }
}
