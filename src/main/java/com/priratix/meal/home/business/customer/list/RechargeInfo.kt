/*
 * Bundles a list row position, the store money and its customer for recharging.
 */
package com.priratix.meal.home.business.customer.list

import com.priratix.commonbusiness.data.StoreMoney
import com.priratix.databaselib.data.CustomerData

data class RechargeInfo(
    val position: Int,
    val money: StoreMoney,
    val customer: CustomerData
)
