/*
 * Mutable pairing of a table's display name and numeric id.
 */
package com.priratix.meal.home.base

data class TableInfo(
    var tableName: String, var tableId: Long
) {
}
