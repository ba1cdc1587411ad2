/*
 * Wraps one DailySettlementOperator so it can be passed as an event.
 */
package com.priratix.meal.home.business.dailysettlement

data class OperatorEvent(val data: DailySettlementOperator)
