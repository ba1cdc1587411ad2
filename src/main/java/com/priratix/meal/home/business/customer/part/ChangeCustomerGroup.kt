/*
 * Pairs a group name with a discount number as an immutable value.
 */
package com.priratix.meal.home.business.customer.part

data class ChangeCustomerGroup(
    val customerGroupName: String,
    val groupDiscount: Double
)
