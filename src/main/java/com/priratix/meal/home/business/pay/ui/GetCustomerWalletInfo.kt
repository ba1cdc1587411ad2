/*
 * Holds an online flag plus a balance and DeductionData, which default to zero and null when
 * omitted.
 */
package com.priratix.meal.home.business.pay.ui

import com.priratix.commonbusiness.data.DeductionData

data class GetCustomerWalletInfo(
    val isOnline: Boolean,
    val balance: Double = 0.0,
    val pointData: DeductionData? = null
)
