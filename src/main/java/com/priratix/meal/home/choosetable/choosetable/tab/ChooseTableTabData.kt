/*
 * One tab holds a table-use state and a count; the constant -1 names the all tab.
 */
package com.priratix.meal.home.choosetable.choosetable.tab

data class ChooseTableTabData(val state: Int, val count: Int) {
    companion object {
        const val TABLE_USE_STATE_ALL = -1
    }
}
