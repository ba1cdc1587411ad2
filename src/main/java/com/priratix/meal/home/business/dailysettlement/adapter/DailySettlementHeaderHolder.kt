/*
 * Binds one section header by putting the detail's title into the tvTitle view, which is looked up
 * once when the holder is built.
 */
package com.priratix.meal.home.business.dailysettlement.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.meal.R
import com.priratix.meal.home.business.dailysettlement.DailySettlementDetail

class DailySettlementHeaderHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)

    fun bindHolder(data: DailySettlementDetail) {
        tvTitle.text = data.title
    }
}
