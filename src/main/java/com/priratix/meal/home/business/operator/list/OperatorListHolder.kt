/*
 * Caches the three text views of an operator row once, and fills them from an OperatorData on each
 * bind.
 */
package com.priratix.meal.home.business.operator.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.meal.R

class OperatorListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvOperatorName: TextView = itemView.findViewById(R.id.tvOperatorName)
    private val tvOperatorPhone: TextView = itemView.findViewById(R.id.tvOperatorPhone)
    private val tvOperatorEmail: TextView = itemView.findViewById(R.id.tvOperatorEmail)

    fun bindHolder(data: OperatorData){
        tvOperatorName.text = data.nickname
        tvOperatorPhone.text = data.cellphone
        tvOperatorEmail.text = data.email
        // The email row is hidden for an empty email, so the row shows no blank line where the
        // email would be.
        tvOperatorEmail.visibility = if(data.email.isNotEmpty()) View.VISIBLE else View.GONE
    }

}
