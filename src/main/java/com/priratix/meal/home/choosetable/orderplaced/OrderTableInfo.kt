/*
 * Groups a table's id, name and people count into one immutable value.
 */
package com.priratix.meal.home.choosetable.orderplaced

data class OrderTableInfo(
    val tableId: Long,
    val tableName: String,
    val tablePeople: Int
)
