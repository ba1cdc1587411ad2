/*
 * Lists operators with a single selection. The adapter remembers one chosen position, marks that
 * row as checked, and publishes the chosen operator as an OperatorEvent through LiveData, which
 * callers read via observeItemEvent. A row tap can change the selection, and the two-argument
 * submitList can change it by choosing the first row.
 */
package com.priratix.meal.home.business.dailysettlement.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.commonlib.utils.LogUtil
import com.priratix.meal.R
import com.priratix.meal.home.business.dailysettlement.DailySettlementOperator
import com.priratix.meal.home.business.dailysettlement.OperatorEvent

class DailySettlementOperatorAdapter: ListAdapter<DailySettlementOperator, DailySettlementOperatorHolder>(diffCallBack) {

    companion object{
        val diffCallBack = object : DiffUtil.ItemCallback<DailySettlementOperator>(){
            override fun areItemsTheSame(
                oldItem: DailySettlementOperator,
                newItem: DailySettlementOperator
            ): Boolean {
                // Name and order count are part of identity, so a change in either makes DiffUtil
                // treat the row as removed and inserted, not updated.
                return oldItem.operatorId == newItem.operatorId &&
                        oldItem.operatorName == newItem.operatorName &&
                        oldItem.orderNumber ==  newItem.orderNumber
            }
            override fun areContentsTheSame(
                oldItem: DailySettlementOperator,
                newItem: DailySettlementOperator
            ): Boolean {
                return  oldItem == newItem
            }
        }
    }
    /**
     * -1 means nothing is chosen. This is a position, not an id, so after a new list it marks
     * whatever operator lands at that index.
     */
    private var choosedPosition = -1
    /**
     * Posted with postValue, so observers get the event later on the main thread; if several are
     * posted before then, only the last is delivered.
     */
    private val itemEventObservable = MutableLiveData<OperatorEvent>()

    fun observeItemEvent():LiveData<OperatorEvent>{
        return itemEventObservable
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailySettlementOperatorHolder {
        return DailySettlementOperatorHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.meal_item_daily_settlement_operator,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DailySettlementOperatorHolder, position: Int) {
        val item = getItem(position)
        holder.bindHolder(item,choosedPosition == position)
        holder.itemView.setOnClickListener {
            // Reads the position at click time, because the position given to onBindViewHolder can
            // be stale after inserts or removals.
            val position = holder.bindingAdapterPosition
            if (choosedPosition!=position){
                itemEventObservable.postValue(OperatorEvent(item))
                val oldPosition = choosedPosition
                choosedPosition = position
                // Rebinds both rows so the old one unchecks and the new one checks; for example,
                // choosing row 5 while row 2 is chosen refreshes rows 2 and 5.
                notifyItemChanged(oldPosition)
                notifyItemChanged(position)
            }
        }
    }

    fun submitList(
        list: List<DailySettlementOperator>,
        defChoosed: Boolean
    ) {
        submitList(list)
        if (defChoosed && list.isNotEmpty()){//默认选择第一个
            LogUtil.d("submitList ")
            val oldPosition = choosedPosition
            choosedPosition = 0
            // Posts the event even when row 0 was already chosen.
            itemEventObservable.postValue(OperatorEvent(list[0]))
            // Skips -1, where nothing was chosen, and 0, because row 0 is refreshed on the next
            // line anyway.
            if (oldPosition > 0){
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(0)
        }
    }
}
