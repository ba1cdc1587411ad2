/*
 * Holds one store's server, owner, cost settings, currencies and privileges as a read-only value;
 * as a data class, it is compared, hashed and copied by every constructor field.
 */
package com.priratix.commonbusiness.data

/**
 * Only code, description, address, memo and image may be null; every other field must be supplied
 * non-null.
 */
data class StoreInfo(val server: String, val role: String, val storeId: Long, val name: String,
                val bossId: Long, val code: String?, val timezone: String, val description: String?,
                val address: String?, val isPackageExpires: Boolean, val costSettings: StoreCostSetting,
                val type: String, val memo: String?, val image: StoreImage?, val gmt: String,
                val warehouseId: Long, val costCurrency: StoreMoney, val currency1: StoreMoney,
                val currency2: StoreMoney, val currency3: StoreMoney,
                val privileges: Privileges)
