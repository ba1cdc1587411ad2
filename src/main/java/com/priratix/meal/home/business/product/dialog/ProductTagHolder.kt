/*
 * Holds a label row's title text and the flexbox that ProductTagAdapter refills with tag views on
 * every bind.
 */
package com.priratix.meal.home.business.product.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.priratix.meal.R

class ProductTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvLabel: TextView = itemView.findViewById(R.id.tvLabel)
    val flexLayout: FlexboxLayout = itemView.findViewById(R.id.flexLayout)
}
