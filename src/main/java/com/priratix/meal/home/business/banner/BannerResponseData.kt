/*
 * Pairs a BannerAdsense with a nullable list of BannerResource entries.
 */
package com.priratix.meal.home.business.banner

data class BannerResponseData(
    val adsense: BannerAdsense,
    val resource: List<BannerResource>?,
)
