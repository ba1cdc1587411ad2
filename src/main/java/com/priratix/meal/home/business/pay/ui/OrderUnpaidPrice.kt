/*
 * Pairs an unpaid amount with its text form; the class stores both and does not derive one from
 * the other.
 */
package com.priratix.meal.home.business.pay.ui

data class OrderUnpaidPrice(val price: Double, val priceFormat: String)
