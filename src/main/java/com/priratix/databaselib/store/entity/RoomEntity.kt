/*
 * Room table of dining tables whose ids are supplied by callers, since autoGenerate is false.
 */
package com.priratix.databaselib.store.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 餐台表
 */
@Entity(indices = [Index(value = ["id"])])
data class RoomEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val name: String,
    val memo: String?,
) {
    companion object {
       /**
        * Fixed negative ids, -2 and -1, that are not stored as columns.
        */
       const val NONE_ID = -2L
       const val TAKEAEAY_ID = -1L
    }
}
