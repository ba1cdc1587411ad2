/*
 * Describes one tap on a customer row: the action code, the adapter position and the customer.
 */
package com.priratix.meal.home.business.customer.list

import com.priratix.databaselib.data.CustomerData

data class CustomerEvent(
    val event: Int,
    val position: Int,
    val data: CustomerData
) {
    companion object {
        const val EVENT_CLICK = 0
        const val EVENT_RECHARGE = 1
    }
}
