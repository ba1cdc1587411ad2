/*
 * Room table of attribute options, each owned by one LabelEntity row through labelId; deleting or
 * re-keying that label cascades to its tags.
 */
package com.priratix.databaselib.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index on labelId spares the cascade from scanning the whole table, and Room warns when a
 * foreign-key child column lacks one.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = LabelEntity::class,
            parentColumns = ["id"],
            childColumns = ["labelId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ], indices = [
        Index(value = ["id"]),
        Index(value = ["labelId"])
    ]
)
data class TagEntity(
    // 属性id
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    // 所属标签
    val labelId: Long,
    // 属性名称
    val name: String,
    // 属性名称
    val name2: String,
    // 属性名称
    val name3: String,
    // 属性加价
    val price1: Double,
    // 价格类型
    @ColumnInfo(defaultValue = "1")
    var moneyType: Int
)
