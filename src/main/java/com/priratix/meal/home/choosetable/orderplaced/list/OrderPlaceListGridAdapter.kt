/*
 * Shows placed orders as a flat list of cards, one row per OrderPlacedListData, and each card
 * holds its own nested product list. Like the grouped adapter, it copies submitted orders into its
 * own list and exposes the two event streams through the shared interface.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.meal.R

class OrderPlaceListGridAdapter : RecyclerView.Adapter<OrderPlaceListGridHolder>(), IOrderPlacedListAdapter {

    private var mDatas = ArrayList<OrderPlacedListData>()

    private val itemEventObservable = SingleLiveEvent<OrderPlacedItemEvent>()
    private val sectionEventObservable = SingleLiveEvent<OrderPlacedSectionEvent>()

    override fun onBindViewHolder(holder: OrderPlaceListGridHolder, position: Int) {
        // Position maps straight to an order, and the section event object is handed to the card
        // holder when it is bound.
        holder.bindHolder(mDatas[position], sectionEventObservable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderPlaceListGridHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.meal_item_order_placed_list_grid, parent, false)
        return OrderPlaceListGridHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun observeItemEvent(): LiveData<OrderPlacedItemEvent> {
        return itemEventObservable
    }

    override fun observeSectionEvent(): LiveData<OrderPlacedSectionEvent> {
        return sectionEventObservable
    }

    override fun submitData(data: List<OrderPlacedListData>) {
        // This is a full replacement followed by a complete rebind, so an empty list shows no
        // cards.
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

}
