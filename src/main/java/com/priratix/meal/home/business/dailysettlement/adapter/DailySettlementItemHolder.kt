/*
 * Fills one settlement row with an icon, title, value and formatted order count, hiding the icon
 * when its resource is 0 and the count when it is 0 or less.
 */
package com.priratix.meal.home.business.dailysettlement.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.meal.R
import com.priratix.meal.home.business.dailysettlement.DailySettlementDetailItem

class DailySettlementItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
    private val tvTitls = itemView.findViewById<TextView>(R.id.tvTitls)
    private val tvValue = itemView.findViewById<TextView>(R.id.tvValue)
    private val tvOrderNumber = itemView.findViewById<TextView>(R.id.tvOrderNumber)

    fun bindHolder(data: DailySettlementDetailItem) {
        // A resource id of 0 is treated as "no icon"; INVISIBLE rather than GONE keeps the icon's
        // space in the row.
        if (data.icon != 0) {
            ivIcon.setImageResource(data.icon)
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.INVISIBLE
        }

        ivIcon.setImageResource(data.icon)
        tvTitls.text = data.title
        tvValue.text = data.value
        tvOrderNumber.text = tvOrderNumber.context.getString(R.string.meal_today_order_format, data.orderNumber)
        val number = data.orderNumber
        // The text is always formatted, but a count of 0 or a negative count hides it while
        // keeping its space.
        tvOrderNumber.visibility = if (number > 0) View.VISIBLE else View.INVISIBLE

    }
}
