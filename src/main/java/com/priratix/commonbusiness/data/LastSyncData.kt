/*
 * Keeps the last sync timestamps for each data category, plus an unsynced order count, in a
 * serializable value object.
 */
package com.priratix.commonbusiness.data

import java.io.Serializable

data class LastSyncData(
    var syncProductDate: Long = 0,
    var syncSettingDate: Long = 0,
    var syncRoomTableDate: Long = 0,
    var syncOrderDate: Long = 0,
    var unSyncOrderNumber: Int = 0,
) : Serializable {

    companion object {
        const val KEY_SYNC_PRODUCT_DATE = "key_sync_date"
        private const val serialVersionUID: Long = 123456789L
    }
}
