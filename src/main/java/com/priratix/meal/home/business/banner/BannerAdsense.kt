/*
 * Immutable record of one banner ad entry, with value equality and copy.
 */
package com.priratix.meal.home.business.banner

data class BannerAdsense(
    val id: Long,
    val name: String,
    val code: String,
    val width: Int,
    val height: Int,
    val memo: String,
    val isStore: Boolean,
    val createTime: Float
)
