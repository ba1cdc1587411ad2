/*
 * Pairs a show flag with customer text, which may be omitted at construction.
 */
package com.priratix.meal.home.business.pay.ui

data class CustomerBalance(
    val showCustomer: Boolean,
    val customerInfo: String = ""
)
