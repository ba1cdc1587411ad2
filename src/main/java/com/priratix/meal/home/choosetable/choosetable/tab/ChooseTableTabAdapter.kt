/*
 * Shows table-state tabs in a RecyclerView and keeps one selected state. Clicking a tab calls
 * setChooseState, which stores the new state and redraws the old and new tabs so bindHolder sees
 * the selection. It then posts the state once through a SingleLiveEvent, which callers reach
 * through observeItemEvent.
 */
package com.priratix.meal.home.choosetable.choosetable.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.meal.R

class ChooseTableTabAdapter : ListAdapter<ChooseTableTabData, ChooseTableTabHolder>(diffCallBack) {

    /**
     * Starts at -1, the value of TABLE_USE_STATE_ALL, so a tab with state -1 matches before any
     * click.
     */
    private var mSelectedState = -1

    companion object {
        val diffCallBack: DiffUtil.ItemCallback<ChooseTableTabData> =
            object : DiffUtil.ItemCallback<ChooseTableTabData>() {
                override fun areItemsTheSame(oldItem: ChooseTableTabData, newItem: ChooseTableTabData): Boolean {
                    // Identity needs both fields, so a changed count makes DiffUtil treat the tab
                    // as a new item rather than an update.
                    return oldItem.state == newItem.state && oldItem.count == newItem.count
                }

                override fun areContentsTheSame(oldItem: ChooseTableTabData, newItem: ChooseTableTabData): Boolean {
                    return oldItem == newItem
                }
            }
    }

    private val itemEventObservable = SingleLiveEvent<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseTableTabHolder {
        return ChooseTableTabHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.meal_item_choose_table_tab, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChooseTableTabHolder, position: Int) {
        val data = getItem(position)
        holder.bindHolder(data, mSelectedState)
        // The listener captures the tab's state at bind time, not its position.
        holder.itemView.setOnClickListener { setChooseState(data.state) }
    }

    private fun setChooseState(state: Int) {
        if (mSelectedState != state) {
            val oldState = mSelectedState
            mSelectedState = state

            // refresh the previously selected tab, including the "all" tab (-1)
            if (oldState >= -1) {
                var oldStatePosition = currentList.indexOfFirst { data -> data.state == oldState }
                // indexOfFirst returns -1 when no tab holds the old state, so nothing is redrawn
                // then.
                if (oldStatePosition >= 0) {
                    notifyItemChanged(oldStatePosition)
                }
            }

            var statePosition = currentList.indexOfFirst { data -> data.state == state }
            if (statePosition >= 0) {
                notifyItemChanged(statePosition)
            }

            // Reached only on a real change, so clicking the already selected tab posts nothing.
            itemEventObservable.postValue(state)
        }
    }

    /**
     * Exposes the event as read-only LiveData.
     */
    fun observeItemEvent(): LiveData<Int> {
        return itemEventObservable
    }
}
