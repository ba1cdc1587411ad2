/*
 * Result of clearing a table: success flag, table, and optional message.
 */
package com.priratix.meal.home.choosetable.choosetable

import com.priratix.databaselib.store.entity.DiningTableEntity

data class TableClearState(
    val state: Boolean,
    val table: DiningTableEntity,
    val msg: String = ""
)
