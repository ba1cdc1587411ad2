/*
 * Holds a remote call's success flag, message and optional placed-order list.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

data class RemoteProductResult(
    val state: Boolean,
    val msg: String = "",

    val list: MutableList<OrderPlacedListData>? = null
)
