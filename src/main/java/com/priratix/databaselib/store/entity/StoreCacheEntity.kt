package com.priratix.databaselib.store.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 店铺缓存数据
 */
@Entity
class StoreCacheEntity(
    @PrimaryKey(autoGenerate = false)
    val key: String,
    var data: ByteArray? = null
)
