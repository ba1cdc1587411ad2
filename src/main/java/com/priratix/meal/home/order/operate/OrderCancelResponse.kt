/*
 * Wraps the list of OrderCancelMsg failures that a cancel request reports.
 */
package com.priratix.meal.home.order.operate

data class OrderCancelResponse(val fails: List<OrderCancelMsg>)
