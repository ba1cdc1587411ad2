/*
 * Carries an integer state, a reminder flag that defaults to false, and a message.
 */
package com.priratix.meal.home.choosetable.orderplaced

data class ReminderOrderResult(
    val state: Int,
    val reminderState: Boolean = false,
    val msg: String = ""
)
