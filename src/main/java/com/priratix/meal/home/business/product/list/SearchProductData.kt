/*
 * Search key for product paging: a category ID and a keyword.
 */
package com.priratix.meal.home.business.product.list

data class SearchProductData(val categoryId: Long, val keyword: String)
