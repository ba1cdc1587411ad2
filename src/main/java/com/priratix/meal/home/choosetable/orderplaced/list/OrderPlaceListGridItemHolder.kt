/*
 * Fills one product row of an order card with an image, name, formatted price and quantity.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.ext.glideLoad
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.meal.R

class OrderPlaceListGridItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivProductIcon: ImageView = itemView.findViewById(R.id.ivProductIcon)
    private val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
    private val tvProductPrice: TextView = itemView.findViewById(R.id.tvProductPrice)
    private val tvProductNumber: TextView = itemView.findViewById(R.id.tvProductNumber)

    fun bindHolder(data: OrderProductEntity) {
        var soPrice = data.soPrice
        // The image is loaded from productUrl through the glideLoad extension.
        ivProductIcon.glideLoad(data.productUrl)
        tvProductName.text = data.productName
        // The price text comes from CommonUtils.showPrice, using soPrice, the product's moneyName
        // and moneyHead, and moneyDecimals as the digit count.
        tvProductPrice.text = CommonUtils.showPrice(soPrice, data.moneyName, data.moneyHead, digit = data.moneyDecimals)
        // The quantity is prefixed with x, so a buyCount of 3 shows as x3.
        tvProductNumber.text = "x${data.buyCount}"
    }

}
