/*
 * Binds one table-state tab: the state's label and its count go on two lines, and the colours show
 * whether this tab's state equals the selected state.
 */
package com.priratix.meal.home.choosetable.choosetable.tab

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.meal.R
import com.priratix.meal.home.choosetable.choosetable.tableStateToString

class ChooseTableTabHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.tvTableState)

    fun bindHolder(data: ChooseTableTabData, selectedState: Int) {
        val context = textView.context
        // For example, a state whose label is "Free" with a count of 3 shows "Free" on the first
        // line and "3" on the second.
        textView.text = "${tableStateToString(data.state)}\n${data.count}"
        // The text colour and the background colour use the same equality test, so they always
        // switch together.
        val textColor = if (selectedState == data.state) {
            com.priratix.commonlib.R.color.commonlib_color_choose_table_selected_text
        } else {
            com.priratix.commonlib.R.color.commonlib_color_white
        }
        val backgroundColor = if (selectedState == data.state) {
            com.priratix.commonlib.R.color.commonlib_color_choose_table_selected_bg
        } else {
            com.priratix.commonlib.R.color.commonlib_color_titlebar_bg
        }
        // Both values are colour resource ids, which are resolved to actual colours here through
        // the view's resources.
        textView.setTextColor(context.resources.getColor(textColor))
        textView.setBackgroundColor(context.resources.getColor(backgroundColor))
    }
}
