/*
 * Room row holding one store's details, keyed by storeId, including its host and server, owner id,
 * time zone, expiry time and warehouse id. equals compares all fourteen fields, and hashCode folds
 * them in the same order, so two rows are equal only when every column matches.
 */
package com.priratix.databaselib.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(unique = true, value = ["storeId"])])
data class StoreEntity(
    @PrimaryKey(autoGenerate = false)
    val storeId: Long,
    val storeName: String,
    val storeCode: String,
    val storeHost: String,
    @ColumnInfo(defaultValue = "CN")
    val storeServer: String,
    val bossId: Long,
    val timezone: String,
    val gmt: String,
    val type: String,
    val address: String?,
    val description: String?,
    val packageExpiresTime: Long,
    val warehouseId: Long,
    val logo: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreEntity) return false

        if (storeId != other.storeId) return false
        if (storeName != other.storeName) return false
        if (storeCode != other.storeCode) return false
        if (storeHost != other.storeHost) return false
        if (storeServer != other.storeServer) return false
        if (bossId != other.bossId) return false
        if (timezone != other.timezone) return false
        if (gmt != other.gmt) return false
        if (type != other.type) return false
        if (address != other.address) return false
        if (description != other.description) return false
        if (packageExpiresTime != other.packageExpiresTime) return false
        if (warehouseId != other.warehouseId) return false
        if (logo != other.logo) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash. The nullable
     * address, description and logo add 0 when null, so a null logo makes the final value exactly
     * 31 * result.
     */
    override fun hashCode(): Int {
        var result = storeId.hashCode()
        result = 31 * result + storeName.hashCode()
        result = 31 * result + storeCode.hashCode()
        result = 31 * result + storeHost.hashCode()
        result = 31 * result + storeServer.hashCode()
        result = 31 * result + bossId.hashCode()
        result = 31 * result + timezone.hashCode()
        result = 31 * result + gmt.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + packageExpiresTime.hashCode()
        result = 31 * result + warehouseId.hashCode()
        result = 31 * result + (logo?.hashCode() ?: 0)
        return result
    }

}
