/*
 * Reports a boolean outcome with a message and a table id that defaults to -2.
 */
package com.priratix.meal.home.choosetable.orderplaced

data class TableClearResult(
    val state: Boolean,
    val msg: String = "",
    val tableId: Long = -2
)
