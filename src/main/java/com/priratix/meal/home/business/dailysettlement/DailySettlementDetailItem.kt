package com.priratix.meal.home.business.dailysettlement

import androidx.annotation.DrawableRes

/**
 * 详细数据实体
 */
data class DailySettlementDetailItem constructor(
    @DrawableRes val icon: Int,
    val title: String,
    val value: String,
    val orderNumber: Int = 0,
    val subTitle: String="",
    val isPrint: Boolean = true //是否需要打印
)
