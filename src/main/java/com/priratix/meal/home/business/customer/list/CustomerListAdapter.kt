/*
 * Shows paged customers in a list and hands each row to a holder, which reports taps through one
 * shared single-event stream. The diff callback lets paging updates redraw only the rows that
 * changed. observeItemEvent exposes that stream as read-only.
 */
package com.priratix.meal.home.business.customer.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.R

class CustomerListAdapter : PagingDataAdapter<CustomerData, CustomerListHolder>(diffCallBack) {

    private val itemEventObservable = SingleLiveEvent<CustomerEvent>()

    companion object {
        val diffCallBack = object : DiffUtil.ItemCallback<CustomerData>() {
            override fun areItemsTheSame(oldItem: CustomerData, newItem: CustomerData): Boolean {
                // A change to any listed field makes DiffUtil treat the row as a different item,
                // so it is removed and inserted rather than rebound.
                return oldItem.id == newItem.id &&
                        oldItem.name == newItem.name &&
                        oldItem.email == newItem.email &&
                        oldItem.phone == newItem.phone &&
                        oldItem.address == newItem.address &&
                        oldItem.gender == newItem.gender &&
                        oldItem.balance == newItem.balance &&
                        oldItem.memo == newItem.memo
            }

            override fun areContentsTheSame(oldItem: CustomerData, newItem: CustomerData): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: CustomerListHolder, position: Int) {
        // Every holder gets the same event object, so one observer sees taps from all rows.
        holder.bindHolder(getItem(position)!!, itemEventObservable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListHolder {
        return CustomerListHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.meal_item_customer_list, parent, false)
        )
    }

    /**
     * Returned as LiveData so that observers can read events but not post them.
     */
    fun observeItemEvent(): LiveData<CustomerEvent> = itemEventObservable

}
