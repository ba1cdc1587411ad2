/*
 * Shows shopping-cart product entities in a RecyclerView and routes every row's taps into one
 * event stream. Each holder is inflated from meal_item_shopping_cart. On each bind, the adapter
 * hands the holder its row's entity along with the adapter's single itemEventObservable. Callers
 * subscribe through observeItemEvent, and list changes are diffed with diffCallBack.
 */
package com.priratix.meal.home.business.shoppingcart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.R

class ShoppingCartProductListAdapter : ListAdapter<ShoppingCartProductEntity, ShoppingCartProductListHolder>(
    diffCallBack
) {
    /**
     * This one stream is shared by all rows, so a single observer sees events from every row
     * without per-holder wiring.
     */
    private val itemEventObservable = SingleLiveEvent<ShoppingCartEvent>()
    override fun onBindViewHolder(holder: ShoppingCartProductListHolder, position: Int) {
        holder.bindHolder(getItem(position), itemEventObservable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartProductListHolder =
        ShoppingCartProductListHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.meal_item_shopping_cart, parent, false)
        )

    /**
     * The stream is returned as LiveData, so callers can observe it but are not handed the posting
     * side.
     */
    fun observeItemEvent(): LiveData<ShoppingCartEvent> {
        return itemEventObservable
    }

    companion object {
        val diffCallBack = object : DiffUtil.ItemCallback<ShoppingCartProductEntity>() {
            override fun areItemsTheSame(
                oldItem: ShoppingCartProductEntity,
                newItem: ShoppingCartProductEntity
            ): Boolean {
                // Rows count as the same item only when every listed field matches. A change in
                // any of them, such as buyCount going from 1 to 2, is therefore treated as a
                // different item rather than the same item with new contents.
                return oldItem.productId == newItem.productId
                        && oldItem.autoId == newItem.autoId
                        && oldItem.buyCount == newItem.buyCount
                        && oldItem.productName == newItem.productName
                        && oldItem.labelList.size == newItem.labelList.size
                        && oldItem.labelChoosed.size == newItem.labelChoosed.size
                        && oldItem.tagTotalPrice == newItem.tagTotalPrice
                        && oldItem.productTagDesc == newItem.productTagDesc
                        && oldItem.updateTime == newItem.updateTime
                        && oldItem.kitchenPrinterId == newItem.kitchenPrinterId
                        && oldItem.discount == newItem.discount
                        && oldItem.soPrice == newItem.soPrice
            }

            // This relies on the entity's own equals to decide whether a matched row must be
            // rebound.
            override fun areContentsTheSame(
                oldItem: ShoppingCartProductEntity,
                newItem: ShoppingCartProductEntity
            ): Boolean = oldItem == newItem

        }
    }
}
