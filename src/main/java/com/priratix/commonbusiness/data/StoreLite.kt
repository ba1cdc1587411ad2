/*
 * Holds one store's summary as an immutable data class: id, server, role and timezone strings, a
 * StoreCostSetting, and nullable description, address, memo and image.
 */
package com.priratix.commonbusiness.data

data class StoreLite(
    val id: Long,
    val server: String,
    val role: String,
    val storeId: Long,
    val name: String,
    val bossId: Long,
    val timezone: String,
    val description: String?,
    val address: String?,
    val isPackageExpires: Boolean,
    val costSettings: StoreCostSetting,
    val type: String,
    val memo: String?,
    val image: StoreImage?,
    val gmt: String
)
