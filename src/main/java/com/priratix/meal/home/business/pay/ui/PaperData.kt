package com.priratix.meal.home.business.pay.ui

/**
 * 打印机小票数据
 * @property code String
 * @property url String
 * @property value Int
 * @property number Int
 * @property digit Int
 */
data class PaperData(
    val code: String,
    val url: String,
    val value: Int,
    var number: Int,
    var digit: Int
)
