/*
 * Pages OrderEntity rows into a RecyclerView, inflating meal_item_order_list for each holder.
 * Every holder is bound with its order and the same MutableLiveData, so row actions reach the
 * screen through observeItemEvent as OrderListEvent values.
 */
package com.priratix.meal.home.order.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.R

class OrderListAdapter
    : PagingDataAdapter<OrderEntity, OrderListHolder>(diffCallBack) {

    companion object {
        /**
         * An order counts as the same item only when every listed field matches. A change in
         * state, totals, print flags or sync flag makes DiffUtil treat it as removed and inserted
         * rather than updated.
         */
        val diffCallBack = object : DiffUtil.ItemCallback<OrderEntity>() {
            override fun areItemsTheSame(
                oldItem: OrderEntity,
                newItem: OrderEntity
            ): Boolean =
                oldItem.id == newItem.id
                        && oldItem.orderNo == newItem.orderNo
                        && oldItem.orderState == newItem.orderState
                        && oldItem.roomId == newItem.roomId
                        && oldItem.tableId == newItem.tableId
                        && oldItem.totalQuantity == newItem.totalQuantity
                        && oldItem.totalPrice == newItem.totalPrice
                        && oldItem.createDate == newItem.createDate
                        && oldItem.payDate == newItem.payDate
                        && oldItem.printTableOrder == newItem.printTableOrder
                        && oldItem.printKitchenOrder == newItem.printKitchenOrder
                        && oldItem.isSync == newItem.isSync
                        && oldItem.onlineOrderNO == newItem.onlineOrderNO
                        && oldItem.onlineOrderId == newItem.onlineOrderId

            // Reached only for items already judged the same, and compares them with
            // OrderEntity.equals.
            override fun areContentsTheSame(
                oldItem: OrderEntity,
                newItem: OrderEntity
            ): Boolean = oldItem == newItem

        }
    }

    // LiveData keeps only the latest event, so a newly attached observer receives the last one
    // again.
    private val itemEventObservable = MutableLiveData<OrderListEvent>()

    override fun onBindViewHolder(holder: OrderListHolder, position: Int) {
        // getItem returns null for a placeholder that is not yet loaded, and the non-null
        // assertion then throws.
        holder.bindHolder(getItem(position)!!, itemEventObservable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListHolder =
        OrderListHolder(LayoutInflater.from(parent.context).inflate(R.layout.meal_item_order_list, parent, false))

    fun observeItemEvent(): LiveData<OrderListEvent> = itemEventObservable

}
