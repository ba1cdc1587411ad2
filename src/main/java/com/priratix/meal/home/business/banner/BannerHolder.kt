/*
 * Plain ViewHolder that only wraps the item view for BannerAdapter.
 */
package com.priratix.meal.home.business.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
