/*
 * Shows payment options as selectable rows and reports taps through LiveData. Items arrive through
 * ListAdapter's submitList and are diffed by diffCallBack. Each bound row shows its name, icon and
 * checked state, and posts its item to itemEventObservable when tapped. Callers observe
 * observeItemEvent, then call modifyChooseState to change the checked flag on the row with a
 * matching payType.
 */
package com.priratix.meal.home.business.pay.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.ui.PayTypeData

class PayTypeAdapter : ListAdapter<PayTypeData, PayTypeHolder>(diffCallBack) {

    companion object {
        /**
         * Rows count as the same item only when payType, icon resource and name all match; their
         * contents are then compared with PayTypeData's equals.
         */
        val diffCallBack = object : DiffUtil.ItemCallback<PayTypeData>() {
            override fun areItemsTheSame(oldItem: PayTypeData, newItem: PayTypeData): Boolean {
                return oldItem.payType == newItem.payType &&
                        oldItem.payResId == newItem.payResId &&
                        oldItem.payName == newItem.payName
            }

            override fun areContentsTheSame(oldItem: PayTypeData, newItem: PayTypeData): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * 点击某个支付方式事件
     */
    private val itemEventObservable = MutableLiveData<PayTypeData>()

    override fun onBindViewHolder(holder: PayTypeHolder, position: Int) {
        val item = getItem(position)
        with(holder) {
            tvPayName.text = item.payName
            ivIcon.setImageResource(item.payResId)
            rlRoot.isSelected = item.checked
            rlRoot.setOnClickListener {
                // postValue delivers on the main thread; if several taps post before delivery,
                // observers get only the last one.
                itemEventObservable.postValue(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayTypeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.meal_item_pay_type, parent, false)
        return PayTypeHolder(view)
    }

    fun modifyChooseState(payType: Int, chooseState: Boolean) {
        val index = currentList.indexOfFirst { it.payType == payType }
        if (index < 0) return
        getItem(index).checked = chooseState
        notifyItemChanged(index)
    }

    fun observeItemEvent(): LiveData<PayTypeData> = itemEventObservable
}
