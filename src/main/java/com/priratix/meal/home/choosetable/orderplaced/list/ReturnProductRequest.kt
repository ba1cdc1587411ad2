/*
 * Carries the detail ids, memo and table id for a product return.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

data class ReturnProductRequest(
    val detailIds: List<Long>,
    val memo: String,
    val tableId: Long
)
