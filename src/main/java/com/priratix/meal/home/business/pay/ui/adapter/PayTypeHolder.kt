/*
 * Holds the row's root layout, icon and name label, looked up once when the holder is created so
 * that each bind can reuse them.
 */
package com.priratix.meal.home.business.pay.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.meal.R

class PayTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rlRoot: RelativeLayout = itemView.findViewById(R.id.root)
    val ivIcon: ImageView = itemView.findViewById(R.id.iv)
    val tvPayName: TextView = itemView.findViewById(R.id.tv)
}
