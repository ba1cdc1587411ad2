/*
 * Connects PagingDataAdapter to view binding. onCreateViewHolder inflates a VB with the supplied
 * function and wraps it in BaseBindingViewHolder, and onBindViewHolder unwraps that binding and
 * passes it, with the item, to the abstract three-argument overload.
 */
package com.priratix.commonbusiness.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.priratix.commonlib.base.adapter.BaseBindingViewHolder

/**
 * 列表通用适配器。
 */
abstract class CommonPagingDataAdapter<T : Any, VB : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : PagingDataAdapter<T, BaseBindingViewHolder<VB>>(diffCallback) {

    override fun onBindViewHolder(holder: BaseBindingViewHolder<VB>, position: Int) {
        // getItem returns null for an unloaded placeholder, and the !! would then throw, so
        // binding relies on every bound position holding a loaded item.
        onBindViewHolder(holder.binding, getItem(position)!!, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<VB> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = inflate(layoutInflater, parent, false)
        return BaseBindingViewHolder(binding)
    }

    /**
     * @param holder ViewHolder
     * @param item 项目
     * @param position 位置
     */
    abstract fun onBindViewHolder(holder: VB, item: T, position: Int)
}
