/*
 * Shows the tables of a room as cards, diffed by ListAdapter. Each holder gets the adapter's
 * MutableLiveData at bind time and sets a TableEvent on it when its card is tapped; callers listen
 * through observeItemEvent. refreshItemState changes a shown table's use state in place and
 * redraws just that row.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.meal.R

class ChooseTableListTableAdapter :
    ListAdapter<TableData, ChooseTableListTableHolder>(diffCallBack) {
        /**
         * A plain MutableLiveData, so a newly added observer receives the last TableEvent set.
         */
        private val itemEventObservable = MutableLiveData<TableEvent>()

        companion object {
            val diffCallBack = object : DiffUtil.ItemCallback<TableData>() {
                override fun areItemsTheSame(oldItem: TableData, newItem: TableData): Boolean {
                    // Rows match only when every listed field is equal, use state and real
                    // headcount included, so a table whose state changes is diffed as a removal
                    // plus an insertion.
                    return oldItem.tableUseTime == newItem.tableUseTime
                            && oldItem.tablePrice == newItem.tablePrice
                            && oldItem.tableData.id == newItem.tableData.id
                            && oldItem.tableData.name == newItem.tableData.name
                            && oldItem.tableData.useState == newItem.tableData.useState
                            && oldItem.tableData.roomId == newItem.tableData.roomId
                            && oldItem.tableData.peopleNum == newItem.tableData.peopleNum
                            && oldItem.tableData.peopleRealNum == newItem.tableData.peopleRealNum
                }

                override fun areContentsTheSame(oldItem: TableData, newItem: TableData): Boolean {
                    return oldItem == newItem
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseTableListTableHolder {
        return ChooseTableListTableHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.meal_item_choose_table_list_table, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChooseTableListTableHolder, position: Int) {
        val data = getItem(position)
        holder.bindHolder(data, itemEventObservable)
    }

    fun observeItemEvent(): LiveData<TableEvent> {
        return itemEventObservable
    }

    fun refreshItemState(position: Int, state: Int) {
        // Mutates the item held by the current list instead of submitting a new list, so only
        // notifyItemChanged redraws the row; position must be a valid index of the current list or
        // getItem throws.
        getItem(position).tableData.useState = state
        notifyItemChanged(position)
    }

}
