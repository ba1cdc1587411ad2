/*
 * Fills one store row with a region badge, the store name, the store image and an expiry marker.
 * The badge resource is looked up by a name built from the store's server code. The image falls
 * back to a fixed selector drawable when there is no URL.
 */
package com.priratix.meal.home.other.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.R as CommonBusinessR
import com.priratix.commonbusiness.data.StoreLite
import com.priratix.commonlib.ext.glideLoad
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.meal.R

/**
 * 选择门店的holder
 *
 */
class ChooseStoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivStoreIcon: ImageView = itemView.findViewById(R.id.ivStoreIcon)
    private val ivStoreArea: ImageView = itemView.findViewById(R.id.ivStoreArea)
    private val tvStore: TextView = itemView.findViewById(R.id.tvStore)
    private val tvStoreExpires: TextView = itemView.findViewById(R.id.tvStoreExpires)

    fun bindHolder(data: StoreLite) {
        //显示区域
        (CommonUtils.getMipmapId(mipmapName = "serv_${data.server.lowercase()}")).let {
            // Only a positive id is applied. For a server code "EU", the name looked up is
            // "serv_eu".
            if (it > 0) {
                ivStoreArea.setImageResource(it)
            } else {
                // Clearing the badge stops a recycled row from keeping the region of the store it
                // showed before.
                ivStoreArea.setImageDrawable(null)
            }
        }
        //名称
        tvStore.text = data.name
        //图片
        if (data.image?.url.isNullOrEmpty()) {
            // A null image or an empty URL both land here, so no load is started.
            ivStoreIcon.setImageResource(CommonBusinessR.drawable.commonbusiness_selector_meal_icon)
        } else {
            ivStoreIcon.glideLoad(
                data.image?.url,
                CommonBusinessR.drawable.commonbusiness_selector_meal_icon
            )
        }
        //套餐到期
        ivStoreIcon.isSelected = !data.isPackageExpires
        // The icon is selected only while the package has not expired. The expiry label uses
        // INVISIBLE, not GONE, so it keeps its space in the row.
        tvStoreExpires.visibility = if (data.isPackageExpires) View.VISIBLE else View.INVISIBLE
    }
}
