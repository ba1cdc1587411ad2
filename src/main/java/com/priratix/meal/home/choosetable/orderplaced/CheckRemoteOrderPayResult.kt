/*
 * Carries an integer state code and a message that defaults to empty.
 */
package com.priratix.meal.home.choosetable.orderplaced

data class CheckRemoteOrderPayResult(
    val state: Int,
    val msg: String = ""
)
