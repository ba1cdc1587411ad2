/*
 * Holds one area row's two text views and fills them from AreaData.
 */
package com.priratix.commonbusiness.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.AreaData

class CommonAreaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvAreaCode: TextView = itemView.findViewById(R.id.tvAreaCode)
    private val tvAreaName: TextView = itemView.findViewById(R.id.tvAreaName)

    /**
     * The code gets a plus sign in front, so a code of 44 shows as "+44".
     */
    fun bindHolde(data: AreaData) {
        tvAreaCode.text = "+${data.code}"
        tvAreaName.text = data.name
    }

}
