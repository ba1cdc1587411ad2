/*
 * Room row for one dining table: its room, capacity, use state, linked order and cart ids, start
 * time and payable total. The companion builds a fresh idle row for a given id.
 */
package com.priratix.databaselib.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(value = ["id"])])
data class DiningTableEntity(
    @PrimaryKey(autoGenerate = false) val id: Long,
    var roomId: Long,//房间ID
    var name: String,//桌台名称
    var peopleNum: Int,//容纳人数
    var useState: Int,//使用状态  0：闲置 1：未点单 2：已点单
    var memo: String?,//备注

    @ColumnInfo(defaultValue = "0")
    var peopleRealNum: Int,//真实人数
    @ColumnInfo(defaultValue = "-1")
    var orderId: Long,
    @ColumnInfo(defaultValue = "-1")
    var shoppingCartId: Long,
    @ColumnInfo(defaultValue = "0")
    var useTime: Long,

    @ColumnInfo(defaultValue = "0.0")
    var payablePrice: Double = 0.00,//已点应付
) {
    companion object {
        const val NONE_ID = -2L
        const val TAKEAEAY_ID = -1L

        /**
         * Returns an unnamed, idle row with zero capacity and no memo. Both orderId and
         * shoppingCartId are set to -1, matching their column defaults, and useTime is the current
         * epoch millis.
         */
        fun createTable(id: Long): DiningTableEntity {
            return DiningTableEntity(
                id, 0, "", 0, TABLE_USE_STATE_IDLE, memo = null, 0,
                TAKEAEAY_ID, TAKEAEAY_ID, System.currentTimeMillis()
            )
        }
    }
}
