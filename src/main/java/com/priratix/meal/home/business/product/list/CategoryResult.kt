/*
 * Carries a success flag, optional message and category list.
 */
package com.priratix.meal.home.business.product.list

import com.priratix.databaselib.store.entity.CategoryEntity

data class CategoryResult(
    val state: Boolean, val msg: String = "", val list: List<CategoryEntity>? = null
)
