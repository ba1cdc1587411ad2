package com.priratix.meal.home.business.datasync

import com.priratix.commonbusiness.data.StoreSettingsData

/**
 * SettingResponse
 *
 */
data class SyncSettingResponse(
    val total: Int,
    val list: StoreSettingsData
)
