/*
 * Defines a Room table row for a category with up to three names, a level and an optional image.
 */
package com.priratix.databaselib.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The default values only shape the table schema, so Kotlin callers must still pass name2, name3
 * and level.
 */
@Entity(indices = [Index(value = ["id"])])
data class CategoryEntity(
    @PrimaryKey(autoGenerate = false) val id: Long,
    val name: String,
    @ColumnInfo(defaultValue = "") val name2: String,
    @ColumnInfo(defaultValue = "") val name3: String,
    @ColumnInfo(defaultValue = "1") val level: Int,
    val image: String?,
)
