/*
 * Binds one room row: the label shows the room name followed by its table count in full-width
 * parentheses. The selected flag swaps both the text color and the background drawable between a
 * selected pair and an unselected pair.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.R as CommonLibR
import com.priratix.databaselib.store.combination.RoomWithTableCountComb
import com.priratix.meal.R

class ChooseTableListRoomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)

    fun bindHolder(data: RoomWithTableCountComb, isChoosed: Boolean) {
        tvRoom.text = "${data.roomName}（${data.tableCount}）"

        //选中时换颜色
        tvRoom.setTextColor(
            tvRoom.context.resources.getColor(
                if (isChoosed) CommonLibR.color.commonlib_color_sub_tab_item_text_t
                else CommonLibR.color.commonlib_color_sub_tab_item_text_f
            )
        )
        // Both branches set a background, so a recycled row never keeps another row's highlight.
        tvRoom.setBackgroundResource(
            if (isChoosed) R.drawable.meal_shape_sub_tab_bg_t
            else R.drawable.meal_shape_choose_table_room_bg_f
        )
    }
}
