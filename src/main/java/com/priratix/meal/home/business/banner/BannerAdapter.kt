/*
 * Supplies youth banner pages from a list of image URL strings. Each page is a BannerHolder that
 * wraps a view inflated from meal_item_choose_store.
 */
package com.priratix.meal.home.business.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.priratix.meal.R

class BannerAdapter(imageUrls: MutableList<String>) :
    com.youth.banner.adapter.BannerAdapter<String, BannerHolder>(imageUrls) {
    override fun onBindView(holder: BannerHolder?, data: String?, position: Int, size: Int) {

    }

    /**
     * Passes attachToRoot as false so the pager, not the inflater, adds the view to parent.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder =
        BannerHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.meal_item_choose_store,
                parent,
                false
            )
        )
}
