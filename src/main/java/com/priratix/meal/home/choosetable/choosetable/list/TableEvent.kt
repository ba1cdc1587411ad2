/*
 * Pairs one table's data with its list position; both fields are read-only.
 */
package com.priratix.meal.home.choosetable.choosetable.list

data class TableEvent(val data: TableData, val position: Int)
