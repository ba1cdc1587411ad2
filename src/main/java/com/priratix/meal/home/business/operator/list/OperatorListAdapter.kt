/*
 * Paging adapter that inflates meal_item_operator_list rows and binds each OperatorData into an
 * OperatorListHolder. Taps are reported through a SingleLiveEvent that is exposed read-only by
 * observeItemEvent. Callers observe that LiveData to receive the tapped operator. diffCallBack
 * lets the paging library decide which rows changed when new data arrives.
 */
package com.priratix.meal.home.business.operator.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.meal.R

class OperatorListAdapter : PagingDataAdapter<OperatorData, OperatorListHolder>(diffCallBack) {

    private val itemEventObservable =
        SingleLiveEvent<OperatorData>() // 用于记录Item操作结果

    override fun onBindViewHolder(holder: OperatorListHolder, position: Int) {
        // The !! requires that no null placeholder is bound at this position.
        val item = getItem(position)!!
        holder.apply {
            bindHolder(item)
            // A fresh listener is set on each bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener {
                // postValue hands the tapped item to observers of observeItemEvent.
                itemEventObservable.postValue(item)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorListHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.meal_item_operator_list, parent, false)
        return OperatorListHolder(itemView)
    }

    fun observeItemEvent(): LiveData<OperatorData> {
        return itemEventObservable
    }

    companion object {
        // 用于计算list中Item的变化
        val diffCallBack: DiffUtil.ItemCallback<OperatorData> =
            object : DiffUtil.ItemCallback<OperatorData>() {
                override fun areContentsTheSame(
                    oldItem: OperatorData,
                    newItem: OperatorData
                ): Boolean {
                    // Data class equality compares all seven fields.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: OperatorData,
                    newItem: OperatorData
                ): Boolean {
                    // Identity also compares every field. For example, the same userId with a new
                    // nickname counts as a different item, so the row is removed and inserted
                    // rather than updated in place.
                    return oldItem.userId == newItem.userId
                            && oldItem.storeRole == newItem.storeRole
                            && oldItem.userRole == newItem.userRole
                            && oldItem.cellphoneArea == newItem.cellphoneArea
                            && oldItem.cellphone == newItem.cellphone
                            && oldItem.nickname == newItem.nickname
                            && oldItem.email == newItem.email
                }
            }
    }

}
