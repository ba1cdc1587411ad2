/*
 * Shows paged products in a RecyclerView and reports taps through LiveData. Paging supplies the
 * items, DiffUtil decides which rows to rebind, and each bound holder gets the adapter's shared
 * MutableLiveData, so a tap posts that product to it. Observers subscribe through
 * observeItemEvent.
 */
package com.priratix.meal.home.business.product.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.priratix.commonbusiness.data.ProductData
import com.priratix.meal.R

class ProductListAdapter :
    PagingDataAdapter<ProductData, ProductListHolder>(diffCallBack) {

    /**
     * One stream is shared by every row, and each post replaces the last value, so a new observer
     * receives the most recent tap.
     */
    private val itemEventObservable: MutableLiveData<ProductData> = MutableLiveData()

    override fun onBindViewHolder(holder: ProductListHolder, position: Int) {
        getItem(position)!!.let { data ->
            holder.bindHolder(data, itemEventObservable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListHolder {
        return ProductListHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.meal_item_product_list_item, parent, false)
        )
    }

    fun observeItemEvent(): LiveData<ProductData> = itemEventObservable

    companion object {
        val diffCallBack: DiffUtil.ItemCallback<ProductData> = object : DiffUtil.ItemCallback<ProductData>() {
            override fun areItemsTheSame(
                oldItem: ProductData, newItem: ProductData
            ): Boolean {
                // Rows count as the same item only when id, name, category, number, price, all
                // money fields and kitchen printer all match, so a price change makes DiffUtil
                // treat the row as a new item.
                return oldItem.productId == newItem.productId && oldItem.productName == newItem.productName && oldItem.categoryId == newItem.categoryId && oldItem.productNumber == newItem.productNumber && oldItem.productPrice == newItem.productPrice && oldItem.moneyId == newItem.moneyId && oldItem.moneyName == newItem.moneyName && oldItem.moneyHead == newItem.moneyHead && oldItem.moneyDecimals == newItem.moneyDecimals && oldItem.kitchenPrinterId == newItem.kitchenPrinterId
            }

            override fun areContentsTheSame(
                oldItem: ProductData, newItem: ProductData
            ): Boolean = oldItem == newItem
        }
    }
}
