/*
 * Shows a searchable, paged list of operators whose chosen item is handed to an enclosing
 * OperatorChooseDialog. Each search goes to OperatorListViewModel, which publishes paging data
 * through operatorListLivaData. That data is submitted to OperatorListAdapter. The adapter's
 * refresh load state then drives the load layout (content, empty or error) and the swipe-refresh
 * spinner. The adapter must be attached in initView before initListener submits data and collects
 * its load states.
 */
package com.priratix.meal.home.business.operator.list

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState

import com.priratix.commonlib.base.adapter.BaseListLoadStateAdapter
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.setDefaultColorSchemeColors
import com.priratix.meal.databinding.MealFragmentOperatorListBinding
import com.priratix.meal.home.business.operator.dialog.OperatorChooseDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class OperatorListFragment : Hilt_OperatorListFragment<MealFragmentOperatorListBinding>() {

    companion object {
        fun newInstance() = OperatorListFragment()
    }

    private val mViewModel by viewModels<OperatorListViewModel>()

    private val mAdapter by lazy { OperatorListAdapter() }

    override fun bindView(inflater: LayoutInflater): MealFragmentOperatorListBinding =
        MealFragmentOperatorListBinding.inflate(inflater)

    override fun onFirstVisible() {
        // The first load is a search with an empty query, run when the fragment first becomes
        // visible rather than at creation.
        mViewModel.searchOperator("")
    }

    override fun initView() {
        mBinding.refreshLayout.setDefaultColorSchemeColors()
        mBinding.rvOperatorList.removeAllAnimation()
        mBinding.rvOperatorList.addHorizontalItemDecoration()
        // The RecyclerView gets the concatenated adapter, so the footer can show append-page
        // loading and errors for the same paging adapter.
        mBinding.rvOperatorList.adapter = mAdapter.withLoadStateFooter(
            BaseListLoadStateAdapter(mAdapter)
        )
    }

    /**
     * 关闭刷新动画
     */
    private fun OperatorListFragment.closeRefreshAnimView() {
        // Guarded so the spinner is only switched off when it is actually showing.
        if (mBinding.refreshLayout.isRefreshing) {
            mBinding.refreshLayout.isRefreshing = false
        }
    }

    override fun initListener() {
        observe(mViewModel.operatorListLivaData) {
            // Passing the fragment lifecycle ties the submitted paging data to this fragment's
            // lifecycle.
            mAdapter.submitData(lifecycle, it)
        }
        observe(mAdapter.observeItemEvent()) {
            // Selections are forwarded only when this fragment is hosted by OperatorChooseDialog;
            // otherwise they are dropped.
            if (parentFragment is OperatorChooseDialog) {
                (parentFragment as OperatorChooseDialog).choosedOperator(it)
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // Reloads the current query from the first page; the load-state collector below stops
            // the spinner once loading ends.
            mAdapter.refresh()
        }
        mBinding.loadLayout.setOnClickLayoutListener {
            mAdapter.refresh()
        }
        // 软键盘搜索键触发搜索
        mBinding.cetSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mViewModel.searchOperator(v.text.toString())
                // The spinner starts at once, before paging reports Loading, and is cleared when
                // the refresh state becomes NotLoading or Error.
                mBinding.refreshLayout.isRefreshing = true
                true
            } else {
                false
            }
        }
        lifecycleScope.launch {
            // collectLatest drops handling of an older load state as soon as a newer one arrives.
            mAdapter.loadStateFlow.collectLatest {
                when (it.refresh) {
                    //加载成功
                    is LoadState.NotLoading -> {
                        // For example, a query matching nobody finishes with itemCount 0 and shows
                        // the empty view.
                        if (mAdapter.itemCount > 0) {
                            mBinding.loadLayout.showContent()
                        } else {
                            mBinding.loadLayout.showEmpty()
                        }
                        closeRefreshAnimView()
                    }
                    //加载错误
                    is LoadState.Error -> {
                        // A failed refresh keeps any rows already shown and only shows the error
                        // view when the list is empty.
                        if (mAdapter.itemCount == 0) {
                            mBinding.loadLayout.showError()
                        }
                        closeRefreshAnimView()
                    }
                    //加载中
                    is LoadState.Loading -> {
                        if (mAdapter.itemCount == 0) {
                            // The spinner is forced on only for an empty list, so reloading over
                            // existing rows does not raise it here.
                            mBinding.refreshLayout.isRefreshing = true
                        }
                    }
                }
            }
        }
    }
}
