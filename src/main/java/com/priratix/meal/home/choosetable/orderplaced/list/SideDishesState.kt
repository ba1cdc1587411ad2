/*
 * Holds a success flag and message, with the message defaulting to empty.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

data class SideDishesState(
    val state: Boolean,
    val msg: String = ""
)
