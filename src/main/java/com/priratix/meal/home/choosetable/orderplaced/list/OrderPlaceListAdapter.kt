/*
 * Shows placed orders as a grouped list. Each OrderPlacedListData becomes a section with a title
 * header, and each entry of its orderList becomes an item row under it. Data comes in only through
 * submitData, which replaces the whole list and redraws it. Header and item holders get the
 * adapter's two SingleLiveEvent objects when they are bound, so events they raise reach whoever
 * observes observeSectionEvent or observeItemEvent.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.priratix.commonlib.base.adapter.BaseGroupAdapter
import com.priratix.commonlib.base.adapter.BaseNoneFootHolder
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.meal.R

/**
 * showOperate is passed unchanged to every item holder this adapter creates.
 */
class OrderPlaceListAdapter(private val showOperate: Boolean) : BaseGroupAdapter<OrderPlaceListTitleHolder, OrderPlaceListItemHolder, BaseNoneFootHolder>(),
        IOrderPlacedListAdapter {

    /**
     * The adapter owns this list of sections. Section n reads mDatas[n], and that section's item
     * count is the size of its orderList.
     */
    private var mDatas = ArrayList<OrderPlacedListData>()

    private val itemEventObservable = SingleLiveEvent<OrderPlacedItemEvent>()
    private val sectionEventObservable = SingleLiveEvent<OrderPlacedSectionEvent>()

    override fun onBindItemViewHolder(holder: OrderPlaceListItemHolder, section: Int, position: Int) {
        // For example, section 1 and position 2 bind the third product of the second order.
        holder.bindHolder(mDatas[section].orderList[position], itemEventObservable)
    }

    override fun onBindSectionFooterViewHolder(holder: BaseNoneFootHolder, section: Int) {
    }

    override fun onBindSectionHeaderViewHolder(holder: OrderPlaceListTitleHolder, section: Int) {
        holder.bindHolder(mDatas[section], sectionEventObservable)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): OrderPlaceListItemHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.meal_item_order_placed_list_item, parent, false)
        return OrderPlaceListItemHolder(inflate, showOperate)
    }

    override fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): BaseNoneFootHolder {
        // hasFooterInSection always returns false, so only a bare, empty View is supplied here.
        return BaseNoneFootHolder(View(parent.context))
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): OrderPlaceListTitleHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.meal_item_order_placed_list_title, parent, false)
        return OrderPlaceListTitleHolder(inflate)
    }

    override fun getItemCountForSection(section: Int): Int {
        return mDatas[section].orderList.size
    }

    override fun getSectionCount(): Int {
        return mDatas.size
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    override fun observeItemEvent(): LiveData<OrderPlacedItemEvent> {
        return itemEventObservable
    }

    override fun observeSectionEvent(): LiveData<OrderPlacedSectionEvent> {
        return sectionEventObservable
    }

    override fun submitData(data: List<OrderPlacedListData>) {
        // Clearing before adding makes this a full replacement, so an empty list leaves zero
        // sections. notifyDataSetChanged then rebinds every header and item.
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

}
