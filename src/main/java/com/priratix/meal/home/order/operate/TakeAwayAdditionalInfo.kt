/*
 * Pairs a money amount, kept as a String, with a CustomerData.
 */
package com.priratix.meal.home.order.operate

import com.priratix.databaselib.data.CustomerData

data class TakeAwayAdditionalInfo(
    val money: String,
    val customerData: CustomerData
)
