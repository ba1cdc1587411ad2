/*
 * Holds one banner entry for a store, with its ids, language, source and link, plus the nested
 * BannerResourceData.
 */
package com.priratix.meal.home.business.banner

data class BannerResource(

    val id: Long,

    val storeId: Long,

    val name: String,


    val adsenseId: Long,

    val resourceId: String,

    val createTime: Float,

    val resource: BannerResourceData,

    val language: String,
    val source: String,
    val link: String,
)
