/*
 * Footer adapter for paging load state. Each row is inflated from commonlib_layout_loadmore and
 * gets the PagingDataAdapter so that an error row can retry it, while binding is passed on to the
 * holder's binds. By default, LoadStateAdapter shows the row only while loading or after an error.
 */
package com.priratix.commonlib.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.R

class BaseListLoadStateAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val adapter: PagingDataAdapter<T, VH>?
) : LoadStateAdapter<BaseListLoadStateHolder<T, VH>>() {
    override fun onBindViewHolder(holder: BaseListLoadStateHolder<T, VH>, loadState: LoadState) {
       holder.binds(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): BaseListLoadStateHolder<T, VH>  =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.commonlib_layout_loadmore, parent, false)
            .let { BaseListLoadStateHolder(it, adapter) }
}
