/*
 * Groups daily settlement detail items under one section title.
 */
package com.priratix.meal.home.business.dailysettlement

data class DailySettlementDetail(
    val title: String,
    val items: MutableList<DailySettlementDetailItem>
)
