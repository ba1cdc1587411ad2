/*
 * Pairs a list of ChooseTag values with an isModify flag.
 */
package com.priratix.meal.home.business.product.list

import com.priratix.databaselib.data.ChooseTag

data class ProductTagChooseState(
    val isModify: Boolean,
    val data: List<ChooseTag>,
)
