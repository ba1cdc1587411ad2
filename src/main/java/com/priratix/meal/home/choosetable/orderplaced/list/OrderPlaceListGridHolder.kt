/*
 * Binds one order card: a creation-date line, a preformatted total, and a nested list of the
 * order's products.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.ext.formatDate
import com.priratix.meal.R

class OrderPlaceListGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvOrderDate: TextView = itemView.findViewById(R.id.tvOrderDate)
    private val tvOrderPrice: TextView = itemView.findViewById(R.id.tvOrderPrice)
    private val rvProductList: RecyclerView = itemView.findViewById(R.id.rvProductList)

    fun bindHolder(data: OrderPlacedListData, sectionEventObservable: SingleLiveEvent<OrderPlacedSectionEvent>) {
        // The order date is formatted with the yyyy-MM-dd pattern and then inserted into the
        // meal_order_create_date_format string resource.
        tvOrderDate.text = tvOrderDate.context.getString(R.string.meal_order_create_date_format, data.orderDate.formatDate("yyyy-MM-dd"))
        tvOrderPrice.text = data.orderPriceFormat
        // A new nested adapter is built on every bind, so a recycled card never shows the previous
        // order's products.
        rvProductList.adapter = OrderPlaceListGridItemAdapter(data.orderList)
    }

}
