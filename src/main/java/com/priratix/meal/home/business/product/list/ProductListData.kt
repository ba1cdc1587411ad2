/*
 * Pairs a category list with a product list in one value.
 */
package com.priratix.meal.home.business.product.list

import com.priratix.commonbusiness.data.ProductData
import com.priratix.databaselib.store.entity.CategoryEntity

data class ProductListData(val categoryList: List<CategoryEntity>, val productList: List<ProductData>)
