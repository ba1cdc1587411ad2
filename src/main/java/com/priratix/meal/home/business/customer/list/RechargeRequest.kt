/*
 * Holds one customer recharge request: customer and currency IDs, type, pay type, amount, memo and
 * optional currency and customer objects.
 */
package com.priratix.meal.home.business.customer.list

import com.priratix.commonbusiness.data.StoreMoney
import com.priratix.databaselib.data.CustomerData

data class RechargeRequest(
    val customerId: Long,
    val type: String,
    val payType: String,
    val currencyId: Long,
    val amount: Double,
    val memo: String,
    val currency: StoreMoney? = null,
    val customer: CustomerData? = null
)
