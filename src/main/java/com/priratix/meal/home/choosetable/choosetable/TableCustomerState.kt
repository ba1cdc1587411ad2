/*
 * Result of setting a table's customer count, with the requested number and an optional message.
 */
package com.priratix.meal.home.choosetable.choosetable

import com.priratix.databaselib.store.entity.DiningTableEntity

data class TableCustomerState(
    val state: Boolean,
    val table: DiningTableEntity,
    val customerNumber: Int,
    val msg: String = ""
)
