/*
 * Shows rooms as a list with at most one highlighted row, tracked by selectPosition as an index
 * into the list last submitted. Tapping a different row moves the highlight, redraws the old and
 * new rows, and posts the tapped room to observers of observeItemEvent. setRoomList keeps the
 * highlight on the same room id when a new list arrives. If that room is gone it falls back to the
 * first row, and it returns the highlighted room id, or -1 for an empty list. mRoomList only
 * matches what is shown if new lists arrive through setRoomList.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.store.combination.RoomWithTableCountComb
import com.priratix.meal.R

class ChooseTableListRoomAdapter :
    ListAdapter<RoomWithTableCountComb, ChooseTableListRoomHolder>(diffCallBack) {
        private val itemEventObservable = SingleLiveEvent<RoomWithTableCountComb>()

        /**
         * Index of the highlighted row, or -1 when none; onBindViewHolder compares each position
         * against it.
         */
        private var selectPosition: Int = -1

        /**
         * The list last submitted, which selectPosition indexes while it is still being diffed.
         */
        private var mRoomList: List<RoomWithTableCountComb> = emptyList()

        companion object {
            val diffCallBack = object : DiffUtil.ItemCallback<RoomWithTableCountComb>() {
                override fun areItemsTheSame(
                    oldItem: RoomWithTableCountComb,
                    newItem: RoomWithTableCountComb
                ): Boolean {
                    // Both id and name must match, so a renamed room is diffed as a removal plus
                    // an insertion rather than as a change.
                    return oldItem.roomId == newItem.roomId
                            && oldItem.roomName == newItem.roomName
                }

                override fun areContentsTheSame(
                    oldItem: RoomWithTableCountComb,
                    newItem: RoomWithTableCountComb
                ): Boolean {
                    return oldItem == newItem
                }
            }

            private fun onRoomItemClick(
                holder: ChooseTableListRoomHolder,
                adapter: ChooseTableListRoomAdapter,
                data: RoomWithTableCountComb,
                v: View?
            ) {
                //两次点击的position一样，不重复刷新
                val currentPosition = holder.bindingAdapterPosition
                // bindingAdapterPosition is read at click time, so it reflects moves made since
                // the row was bound; tapping the row that is already highlighted posts no event.
                val oldPosition = adapter.selectPosition
                if (oldPosition != currentPosition) {
                    adapter.selectPosition = currentPosition

                    adapter.notifyItemChanged(currentPosition)
                    if (oldPosition >= 0) adapter.notifyItemChanged(oldPosition)

                    // data is the item captured when this row was last bound.
                    adapter.itemEventObservable.postValue(data)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseTableListRoomHolder {
        return ChooseTableListRoomHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.meal_item_choose_table_list_room, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChooseTableListRoomHolder, position: Int) {
        val data = getItem(position)
        holder.bindHolder(data, selectPosition == position)
        holder.itemView.setOnClickListener { v ->
            onRoomItemClick(holder, this, data, v)
        }
    }

    fun observeItemEvent(): LiveData<RoomWithTableCountComb> {
        return itemEventObservable
    }

    //刷新了列表可能会缺省选中的位置，
    //因此要记录下，找到原来的选中的item，找到就重置position,找不到就重置为0
    fun setRoomList(list: List<RoomWithTableCountComb>): Long {

        // selectPosition indexes the list last submitted, so the selected room id is read from it
        // before the new list is submitted.
        if (selectPosition >= 0) {
            // Example: old list [A, B, C] with B at 1 and new list [C, B] finds B at 1, so
            // selectPosition stays 1; new list [C, A] finds nothing, so it becomes 0.
            var oldPosition = -1
            val oldRoomId = mRoomList[selectPosition].roomId
            for (index in list.indices) {
                val newRoomId = list[index].roomId
                if (oldRoomId == newRoomId) {
                    oldPosition = index
                    break
                }
            }

            if (oldPosition != selectPosition) {
                val pos = selectPosition
                selectPosition = if (oldPosition >= 0) oldPosition
                else if (list.isNotEmpty()) 0 else -1

                // The row at the old index is redrawn now, while the old list is still shown, so
                // it drops its highlight.
                notifyItemChanged(pos)
            }
        }

        // With nothing highlighted, a non-empty list highlights its first row; an empty list gives
        // -1 and leaves selectPosition at -1.
        val currentRoomSelectId: Long = if (selectPosition >= 0) {
            list[selectPosition].roomId
        } else {
            if (list.isNotEmpty()) {
                selectPosition = 0
                list[0].roomId
            } else -1
        }
        LogUtil.d(" submit room list choosed roomId: $currentRoomSelectId ")

        // Submitted last so that new rows bind with the updated selectPosition; once the list is
        // shown, the selected row is redrawn, as a row that only moved is not rebound.
        mRoomList = list
        submitList(list) { if (selectPosition >= 0) notifyItemChanged(selectPosition) }

        return currentRoomSelectId
    }

}
