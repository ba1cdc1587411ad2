/*
 * Holds the MAC address, POS id and app version string for bottom info.
 */
package com.priratix.meal.home.other

data class OtherBottomInfo(
    val mac: String,
    val posId: String,
    val version: String,
)
