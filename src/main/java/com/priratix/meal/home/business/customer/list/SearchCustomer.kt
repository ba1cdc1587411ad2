/*
 * Wraps one keyword string as an immutable value with data-class equality.
 */
package com.priratix.meal.home.business.customer.list

data class SearchCustomer(val keyword: String)
