/*
 * Looks up the name label, amount field and remove icon of one pay-input row once, for
 * PayInputAdapter to fill on each bind.
 */
package com.priratix.meal.home.business.pay.ui.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.meal.R

class PayInputHolder(view: View): RecyclerView.ViewHolder(view) {
    val tvPayName = view.findViewById<TextView>(R.id.tv)
    val etPayMoney = view.findViewById<EditText>(R.id.et)
    val ivRemove = view.findViewById<ImageView>(R.id.iv)
}
