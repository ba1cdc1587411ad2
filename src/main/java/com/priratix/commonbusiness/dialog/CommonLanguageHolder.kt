/*
 * Holds the views of one language row, each looked up once per holder, and fills them from a
 * LanguageData.
 */
package com.priratix.commonbusiness.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.LanguageData
import com.priratix.commonbusiness.R

class CommonLanguageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvLangText: TextView = itemView.findViewById(R.id.tvLangText)
    private val ivLangIcon: ImageView = itemView.findViewById(R.id.ivLangIcon)
    private val ivLangChecked: ImageView = itemView.findViewById(R.id.ivLangChecked)

    /**
     * Sets the tick on every bind because a recycled holder keeps the last row's state. GONE frees
     * the tick's space.
     */
    fun bindHolde(data: LanguageData, checked: Boolean){
        tvLangText.text = data.languageText
        ivLangIcon.setImageResource(data.iconId)
        ivLangChecked.visibility = if (checked) View.VISIBLE else View.GONE
    }
}
