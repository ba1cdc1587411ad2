/*
 * Lists categories as selectable tabs and reports the tapped category through LiveData. The
 * adapter keeps one selected index, and binding compares each row's position with it to style the
 * row. A click moves the selection, redraws the old and new rows, and posts the category.
 */
package com.priratix.meal.home.business.product.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.databaselib.store.entity.CategoryEntity
import com.priratix.meal.R

class ProductListCategoryAdapter :
    ListAdapter<CategoryEntity, ProductListCategoryHolder>(diffCallBack) {

    /**
     * Starts at the first row. setSelectedPosition stores a new index without notifying rows, so
     * styles change only when rows are next bound.
     */
    private var selectPosition: Int = 0
    private val itemEventObservable: MutableLiveData<CategoryEntity> = MutableLiveData()

    override fun onBindViewHolder(holder: ProductListCategoryHolder, position: Int) {
        getItem(position)!!.let { entity ->
            holder.bindHolder(entity, selectPosition == position)
            holder.itemView.setOnClickListener {
                // Reads the holder's position at click time instead of the captured position,
                // which can be stale after the list changes.
                val adapterPosition = holder.bindingAdapterPosition
                if (selectPosition != adapterPosition) {
                    val last = selectPosition
                    selectPosition = adapterPosition
                    notifyItemChanged(adapterPosition)
                    // A negative previous index has no row to redraw, for example after
                    // setSelectedPosition(-1).
                    if (last >= 0) {
                        notifyItemChanged(last)
                    }
                    itemEventObservable.postValue(entity)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListCategoryHolder =
        ProductListCategoryHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.meal_item_product_list_category_item, parent, false)
        )

    fun observeItemEvent(): LiveData<CategoryEntity> = itemEventObservable

    fun setSelectedPosition(position: Int) {
        selectPosition = position
    }

    companion object {
        val diffCallBack: DiffUtil.ItemCallback<CategoryEntity> = object : DiffUtil.ItemCallback<CategoryEntity>() {
            override fun areItemsTheSame(oldItem: CategoryEntity, newItem: CategoryEntity): Boolean =
                oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.image == newItem.image

            override fun areContentsTheSame(
                oldItem: CategoryEntity, newItem: CategoryEntity
            ): Boolean = oldItem == newItem
        }
    }
}
