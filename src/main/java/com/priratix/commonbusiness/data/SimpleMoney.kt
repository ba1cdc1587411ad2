/*
 * Immutable money record holding an id, a name, a decimal count and an exchange rate.
 */
package com.priratix.commonbusiness.data

data class SimpleMoney(
  val moneyId: Long,
  val moneyName: String,
  val moneyHead: Boolean,
  val moneyDecimals: Int,
  val moneyExchangeRate: Double,
)
