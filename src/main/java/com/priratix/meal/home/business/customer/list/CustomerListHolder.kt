/*
 * Fills one customer row with the name, phone, email and formatted balance, and turns taps into
 * CustomerEvent values. A tap on the row body posts a click event. A tap on the recharge button
 * first closes the swipe layout and then posts a recharge event.
 */
package com.priratix.meal.home.business.customer.list

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.widget.SwipeItemLayout
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.R

class CustomerListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvCustomerName = itemView.findViewById<TextView>(R.id.tvCustomerName)
    private val tvCustomerPhone = itemView.findViewById<TextView>(R.id.tvCustomerPhone)
    private val tvCustomerEmail = itemView.findViewById<TextView>(R.id.tvCustomerEmail)
    private val tvCustomerMoney = itemView.findViewById<TextView>(R.id.tvCustomerMoney)
    private val tvRecharge = itemView.findViewById<TextView>(R.id.tvRecharge)
    private val clItemLayout = itemView.findViewById<ConstraintLayout>(R.id.clItemLayout)
    private val swipeLayout = itemView.findViewById<SwipeItemLayout>(R.id.swipeLayout)

    fun bindHolder(data: CustomerData, itemEventObservable: SingleLiveEvent<CustomerEvent>) {
        tvCustomerName.text = data.name
        tvCustomerPhone.text = data.phone
        tvCustomerEmail.text = data.email
        // An empty email hides the line, so the row keeps no space for it.
        tvCustomerEmail.visibility = if (data.email.isNotEmpty()) View.VISIBLE else View.GONE
        tvCustomerMoney.text = data.balanceFormat
        clItemLayout.setOnClickListener {
            // position is read when the tap happens, not at bind time, so it follows any moves
            // since binding. postValue hands the event to observers on the main thread.
            itemEventObservable.postValue(CustomerEvent(CustomerEvent.EVENT_CLICK, position, data))
        }
        tvRecharge.setOnClickListener {
            swipeLayout.close()
            itemEventObservable.postValue(CustomerEvent(CustomerEvent.EVENT_RECHARGE, position, data))
        }
    }
}
