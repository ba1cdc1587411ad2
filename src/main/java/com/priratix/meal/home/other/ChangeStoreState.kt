/*
 * Holds the result of a store change: one of three state codes with a message.
 */
package com.priratix.meal.home.other

data class ChangeStoreState(
    val state: Int,
    val msg: String,
) {
    companion object {
        const val STATE_SUCCESS = 0
        const val STATE_IGNORE = 1
        const val STATE_FAIL = 2
    }
}
