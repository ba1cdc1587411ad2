/*
 * Immutable data class grouping a store's order id, staff counts and package expiry times.
 */
package com.priratix.commonbusiness.data

data class StoreCostSetting(
  val day: Int,
  val level: Int,
  val orderId: Long,
  val staffNumber: Int,
  val salesmanNumber: Int,
  val authorizedNumber: Int,
  val packageExpiresTime: Long,
  val packageStartExpiresTime: Long,
)
