/*
 * Room table row for a user, keyed by a caller-supplied userId, holding login credentials, tokens,
 * an offline login count and the chosen store.
 */
package com.priratix.databaselib.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 数据库获取的数据
 */
@Entity(
    indices = [
        Index(unique = true, value = ["userId"])
    ]
)
/**
 * The CN default applies only inside SQLite, so Kotlin callers must still pass
 * chooseStoreServerCode.
 */
data class UserEntity(
    @PrimaryKey(autoGenerate = false)
    val userId: Long,
    val nickname: String?,
    var type: String,
    var area: String,
    var userName: String,
    var password: String,
    var role: String,
    var language: String,
    var status: String,
    val superman: Boolean,
    val authKey: String,
    var accessToken: String,
    var offlineLoginNumber: Int,
    var chooseStoreId: Long,//默认为 -1 未选中
    @ColumnInfo(defaultValue = "CN")
    var chooseStoreServerCode: String,
)
