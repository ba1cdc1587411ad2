/*
 * Shows a paged, pull-to-refresh list in a fixed layout, and leaves each subclass to supply the
 * diff callback, the item binding and a PagingSource for a keyword. One lazily created adapter is
 * shared by the RecyclerView, the refresh and retry listeners, the load-state collector and
 * onSearch. onSearch builds a new Pager and streams its pages into that adapter. The collector
 * started in initListener reacts to the refresh state: it switches the load layout between
 * content, empty and error, and starts or stops the refresh spinner. Each new search cancels the
 * job of the previous one.
 */
package com.priratix.commonbusiness.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.priratix.commonbusiness.COMMON_PAGING_CONFIG
import com.priratix.commonbusiness.databinding.CommonbusinessFragmentListBinding
import com.priratix.commonlib.base.adapter.BaseListLoadStateAdapter
import com.priratix.commonlib.base.view.BaseFragment
import com.priratix.commonlib.ext.setDefaultColorSchemeColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 列表加载。
 *    <p>注：控件的命名不能修改；
 *        布局文件固定命名为 commonbusiness_fragment_list.xml
 *
 */
abstract class CommonListFragment<D : Any, VB : ViewBinding>(private val itemInflate: (LayoutInflater, ViewGroup, Boolean) -> VB) :
    BaseFragment<CommonbusinessFragmentListBinding>() {

    /**
     * 实例化 CommonPagingDataAdapter。
     */
    private val mListAdapter by lazy { createAdapter() }

    /**
     * 当前搜索任务。
     */
    private var mSearchJob: Job? = null

    /**
     * 创建 CommonPagingDataAdapter。
     */
    private fun createAdapter(): CommonPagingDataAdapter<D, VB> {
        // The anonymous adapter forwards every bind to the fragment's abstract onBindHolder, so
        // subclasses bind rows without writing their own adapter class.
        return object : CommonPagingDataAdapter<D, VB>(getDiffCallBack(), itemInflate) {
            override fun onBindViewHolder(holder: VB, data: D, position: Int) {
                this@CommonListFragment.onBindHolder(holder, data, position)
            }
        }
    }

    /**
     * 绑定视图。
     */
    override fun bindView(inflater: LayoutInflater): CommonbusinessFragmentListBinding {
        return CommonbusinessFragmentListBinding.inflate(inflater)
    }

    override fun initView() {
        mBinding.refreshLayout.setDefaultColorSchemeColors()
        //显示加载状态
        mBinding.loadLayout.showLoading()
        initRecyclerView()
    }

    /**
     * 初始化 recyclerView。
     */
    fun initRecyclerView() {
        mBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView receives the combined adapter that withLoadStateFooter returns, which
        // appends a load-state footer row after the list items.
        mBinding.rvList.adapter = mListAdapter.withLoadStateFooter(
            footer = BaseListLoadStateAdapter(mListAdapter)
        )
    }

    override fun initListener() {
        //刷新列表
        mBinding.refreshLayout.setOnRefreshListener { mListAdapter.refresh() }
        //全局刷新失败，重新加载
        mBinding.loadLayout.setOnClickLayoutListener { mListAdapter.refresh() }

        // The collector lives as long as lifecycleScope, and collectLatest drops the handling of
        // an older state as soon as a newer one arrives.
        lifecycleScope.launch {
            mListAdapter.loadStateFlow.collectLatest {
                when (it.refresh) {
                    is LoadState.NotLoading -> {
                        // When a refresh finishes with zero items, for example a keyword that
                        // matches nothing, the empty view replaces the list.
                        if (mListAdapter.itemCount > 0) {
                            mBinding.loadLayout.showContent()
                        } else {
                            mBinding.loadLayout.showEmpty()
                        }
                        closeRefreshAnimView()
                    }
                    is LoadState.Error -> {
                        // The error view appears only when nothing is loaded; if rows are already
                        // shown, they stay visible and only the spinner stops.
                        if (mListAdapter.itemCount == 0) {
                            mBinding.loadLayout.showError()
                        }
                        closeRefreshAnimView()
                    }
                    is LoadState.Loading -> {
                        // The spinner is forced on only for an empty list; with rows present, it
                        // shows only when the user pulls to refresh.
                        if (mListAdapter.itemCount == 0) {
                            mBinding.refreshLayout.isRefreshing = true
                        }
                    }
                }
            }
        }
    }


    /**
     * 搜索。
     */
    fun onSearch(
        keyword: String = "",
        config: PagingConfig = COMMON_PAGING_CONFIG
    ) {
        // Cancelling first stops the pager of an older keyword from still submitting pages after a
        // new search starts.
        mSearchJob?.cancel()
        mSearchJob = lifecycleScope.launch {
            val response =
                Pager(config, pagingSourceFactory = { getPagingSource(keyword) }).flow
            response.collectLatest {
                mListAdapter.submitData(lifecycle, it)
            }
        }
    }


    /**
     * 首次加载数据。
     */
    override fun onFirstVisible() {
        // The first load uses an empty keyword and the default COMMON_PAGING_CONFIG.
        onSearch()
    }

    /**
     * 关闭刷新动画。
     */
    internal fun closeRefreshAnimView() {
        // isRefreshing is cleared only while it is set, so a finished load without a spinner
        // showing leaves the view untouched.
        if (mBinding.refreshLayout.isRefreshing) {
            mBinding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * 生成 DiffUtil.ItemCallback<D>。
     */
    abstract fun getDiffCallBack(): DiffUtil.ItemCallback<D>

    /**
     * 绑定 ViewHolder 回调。
     */
    abstract fun onBindHolder(holder: VB, data: D, position: Int)

    /**
     * 返回 PagingSource。
     */
    abstract fun getPagingSource(keyword: String): PagingSource<Int, D>
}
