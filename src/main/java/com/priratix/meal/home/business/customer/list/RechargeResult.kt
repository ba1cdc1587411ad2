/*
 * Holds a boolean state and a message that may be omitted.
 */
package com.priratix.meal.home.business.customer.list

data class RechargeResult(
    val state: Boolean, val msg: String = ""
)
