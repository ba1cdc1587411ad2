/*
 * Shows voucher items in a list and forwards the tap and delete events that each PayPaperHolder
 * raises, through one shared SingleLiveEvent. The count of a single row can be changed in place
 * through modifyItem.
 */
package com.priratix.meal.home.business.pay.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.ui.PaperData
import com.priratix.meal.home.business.pay.ui.PaperEvent

class PayPaperAdapter : ListAdapter<PaperData, PayPaperHolder>(diffCallBack) {

    companion object {
        val diffCallBack: DiffUtil.ItemCallback<PaperData> =
            object : DiffUtil.ItemCallback<PaperData>() {
                // number is part of identity, so a count change in a submitted list is treated as
                // a different item.
                override fun areItemsTheSame(old: PaperData, new: PaperData) =
                    old.code == new.code && old.url == new.url && old.value == new.value && old.number == new.number

                override fun areContentsTheSame(old: PaperData, new: PaperData) =
                    old == new
            }
    }

    private val itemEventObservable = SingleLiveEvent<PaperEvent>()

    override fun onBindViewHolder(holder: PayPaperHolder, position: Int) {
        getItem(position).run {
            holder.bindHolder(this,position,itemEventObservable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayPaperHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.meal_item_pay_paper, parent, false)
        return PayPaperHolder(view)
    }

    /**
     * 编码一致时只更新该位置券的数量并刷新单个item
     */
    fun modifyItem(position:Int,paperCode:String,paperNumber:Int){
        // Out-of-range positions and code mismatches are ignored. For example, modifyItem(2, "A",
        // 3) on a row with code "A" sets its number to 3 and redraws it as x3, while code "B"
        // leaves the row unchanged.
        if (position < 0 || position >= itemCount) return
        val itemData = getItem(position)
        if (paperCode != itemData.code) return
        // The held item is mutated and only that row is redrawn, without submitting a new list.
        itemData.number = paperNumber
        notifyItemChanged(position)
    }

    fun observeItemEvent(): LiveData<PaperEvent> = itemEventObservable
}
