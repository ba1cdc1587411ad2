/*
 * Binds one operator row: the name, the order count through a format string, and a check icon
 * whose selected state is set by the adapter's choice.
 */
package com.priratix.meal.home.business.dailysettlement.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.meal.R
import com.priratix.meal.home.business.dailysettlement.DailySettlementOperator

class DailySettlementOperatorHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvUserName = itemView.findViewById<TextView>(R.id.tvUserName)
    private val tvOrderNumber = itemView.findViewById<TextView>(R.id.tvOrderNumber)
    private val ivCheck = itemView.findViewById<ImageView>(R.id.ivCheck)


    fun bindHolder(data: DailySettlementOperator, isChoosed: Boolean) {
        tvUserName.text = data.operatorName
        // The count is shown even when it is zero, unlike settlement rows, which hide it.
        tvOrderNumber.text = tvOrderNumber.context.getString(R.string.meal_order_number_format, data.orderNumber)
        ivCheck.isSelected = isChoosed
    }
}
