/*
 * Renders one category tab and switches its text color and background between the selected and
 * unselected styles.
 */
package com.priratix.meal.home.business.product.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.databaselib.store.entity.CategoryEntity
import com.priratix.meal.R
import com.priratix.commonlib.R as CommonlibR

class ProductListCategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvCategory: TextView = itemView.findViewById(R.id.tvCategory)

    fun bindHolder(data: CategoryEntity, checked: Boolean) {
        tvCategory.text = data.name
        // The checked flag picks both this color and the drawable below, so the text color and
        // background always change together.
        tvCategory.setTextColor(
            tvCategory.context.resources.getColor(
                if (checked) CommonlibR.color.commonlib_color_sub_tab_item_text_t else CommonlibR.color.commonlib_color_sub_tab_item_text_f
            )
        )
        tvCategory.setBackgroundResource(
            if (checked) R.drawable.meal_shape_sub_tab_bg_t
            else R.drawable.meal_shape_choose_table_room_bg_f
        )
    }
}
