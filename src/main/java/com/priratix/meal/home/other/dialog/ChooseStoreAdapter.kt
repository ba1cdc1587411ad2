/*
 * Binds a fixed list of stores to RecyclerView rows and passes the tapped store to the caller's
 * callback. ChooseStoreHolder fills each row's views, and the adapter attaches the click handling.
 */
package com.priratix.meal.home.other.dialog

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.data.StoreLite
import com.priratix.commonlib.ext.inflateChildView
import com.priratix.meal.R

/**
 * 切换门店的适配器
 *
 * @property storeList List<StoreLite>
 */
class ChooseStoreAdapter(
    private val storeList: List<StoreLite>,
    private val block: (StoreLite) -> Unit
) : RecyclerView.Adapter<ChooseStoreHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseStoreHolder =
        ChooseStoreHolder(parent.inflateChildView(R.layout.meal_item_choose_store))

    override fun getItemCount(): Int = storeList.size

    override fun onBindViewHolder(holder: ChooseStoreHolder, position: Int) {
        val item = storeList[position]
        holder.bindHolder(item)
        // The listener is set again on every bind, so a recycled row reports the store it now
        // shows rather than the one it showed before.
        holder.itemView.setOnClickListener { block(item) }
    }

}
