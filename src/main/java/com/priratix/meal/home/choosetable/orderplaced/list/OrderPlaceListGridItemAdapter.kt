/*
 * Feeds one order's products into the card's nested list, one row per OrderProductEntity, and
 * binds each row through OrderPlaceListGridItemHolder.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.meal.R

/**
 * Keeps a reference to the list it is given rather than a copy. An empty list renders no rows.
 */
class OrderPlaceListGridItemAdapter(private val data: List<OrderProductEntity>) : RecyclerView.Adapter<OrderPlaceListGridItemHolder>() {


    override fun onBindViewHolder(holder: OrderPlaceListGridItemHolder, position: Int) {
        holder.bindHolder(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderPlaceListGridItemHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.meal_item_order_placed_list_grid_item, parent, false)
        return OrderPlaceListGridItemHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
