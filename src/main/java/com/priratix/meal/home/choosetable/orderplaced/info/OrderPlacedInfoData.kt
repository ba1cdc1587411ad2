/*
 * Carries one placed order's open time, seat count, actual headcount and dish state for display.
 */
package com.priratix.meal.home.choosetable.orderplaced.info

data class OrderPlacedInfoData(
  val openTime: String,
  val peopleNum: Int,
  val peopleRealNum: Int,
  val dishState: Boolean
)
