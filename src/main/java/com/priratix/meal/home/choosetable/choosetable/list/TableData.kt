/*
 * Holds one dining table entity with its use-time and price text, all mutable.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import com.priratix.databaselib.store.entity.DiningTableEntity

data class TableData (var tableData: DiningTableEntity, var tableUseTime: String, var tablePrice : String)
