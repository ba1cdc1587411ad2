package com.priratix.databaselib.store.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 仓库表
 */
@Entity(indices = [Index(value = ["id"])])
data class WareHouseEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val name: String,
    val code: String,
    val manager: String,
    val city: String,
    val forSale: Boolean,
    val isOperational: Boolean
)
