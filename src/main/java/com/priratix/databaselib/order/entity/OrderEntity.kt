/*
 * Defines the Room table for one order: where it was served, its price totals, its currency, its
 * timestamps, its print and sync flags, its delivery and online-order details, and its member
 * points. Each column has a SQL default through @ColumnInfo, and many also have a Kotlin default,
 * so constructor callers may skip those. The orderState and onlineOrderId values are compared
 * against the companion constants. The companion also builds the orderNo text from a date, a POS
 * id and a daily counter.
 */
package com.priratix.databaselib.order.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The table takes Room's default name, the class name. Because id has autoGenerate, an entity
 * inserted with id 0L gets a new row id from SQLite.
 */
@Entity(indices = [Index(value = ["id"])])
data class OrderEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(defaultValue = "")
    var orderNo: String,

    var orderState: Int,
    var roomId: Long,
    var tableId: Long,
    @ColumnInfo(defaultValue = "0")
    var totalQuantity: Int,
    @ColumnInfo(defaultValue = "0.0")
    var totalPrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var withTaxPrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var fullPrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var fullWithServicePrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var payablePrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var totalTaxRate: Double,
    @ColumnInfo(defaultValue = "0.0")
    var erase: Double,
    @ColumnInfo(defaultValue = "0.0")
    var payPrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var changePrice: Double = 0.0,
    @ColumnInfo(defaultValue = "0.0")
    var serviceCharge: Double = 0.0,
    @ColumnInfo(defaultValue = "0.0")
    var serverChargePrice: Double = 0.0,
    @ColumnInfo(defaultValue = "0")
    var moneyId: Long,
    @ColumnInfo(defaultValue = "")
    var moneyName: String,
    @ColumnInfo(defaultValue = "false")
    var moneyHead: Boolean,
    @ColumnInfo(defaultValue = "1.0")
    var moneyExchangeRate: Double,
    @ColumnInfo(defaultValue = "2")
    var decimals: Int = 2,
    @ColumnInfo(defaultValue = "0")
    var todayIndex: Int,
    @ColumnInfo(defaultValue = "0")
    var createDate: Long,
    //Long类型 Table被创建时间
    @ColumnInfo(defaultValue = "0")
    var tableOpenDate: Long,
    @ColumnInfo(defaultValue = "0")
    var payDate: Long,
    @ColumnInfo(defaultValue = "")
    var payDateStr: String ,
    @ColumnInfo(defaultValue = "false")
    var printTableOrder: Boolean,
    @ColumnInfo(defaultValue = "false")
    var printKitchenOrder: Boolean,
    @ColumnInfo(defaultValue = "-1")
    var userId: Long,
    @ColumnInfo(defaultValue = "")
    var userName: String,
    @ColumnInfo(defaultValue = "")
    var roomName: String,
    @ColumnInfo(defaultValue = "")
    var tableName: String,
    @ColumnInfo(defaultValue = "0")
    var tablePeopleNumber: Int,
    @ColumnInfo(defaultValue = "0")
    var tablePeopleRealNumber: Int,
    @ColumnInfo(defaultValue = "")
    var roomSnapshotJson: String,
    @ColumnInfo(defaultValue = "")
    var tableSnapshotJson: String,
    @ColumnInfo(defaultValue = "false")
    var isSync: Boolean = false,
    @ColumnInfo(defaultValue = "true")
    var isLocalCreate: Boolean = true,

    // 宅配相关字段
    @ColumnInfo(defaultValue = "0")
    var customerId: Long = 0L,
    @ColumnInfo(defaultValue = "")
    var customerName: String = "",
    @ColumnInfo(defaultValue = "")
    var customerPhone: String = "",
    @ColumnInfo(defaultValue = "0")
    var shipperId: Long = 0L,
    @ColumnInfo(defaultValue = "")
    var shipperName: String = "",
    @ColumnInfo(defaultValue = "")
    var shippingDate: String = "",
    @ColumnInfo(defaultValue = "")
    var shippingAddress: String = "",
    @ColumnInfo(defaultValue = "")
    var shippingMemo: String = "",
    @ColumnInfo(defaultValue = "0.0")
    var shippingFee: Double = 0.0,
    @ColumnInfo(defaultValue = "")
    var shippingType: String = "",
    @ColumnInfo(defaultValue = "")
    var shippingNo: String = "",
    @ColumnInfo(defaultValue = "")
    var receiverName: String = "",
    @ColumnInfo(defaultValue = "")
    var receiverPhone: String = "",
    @ColumnInfo(defaultValue = "0")
    var onlineOrderId: Long = 0,
    @ColumnInfo(defaultValue = "")
    var onlineOrderNO: String = "",
    @ColumnInfo(defaultValue = "false")
    var isDelete: Boolean = false,
    @ColumnInfo(defaultValue = "0.0")
    var discount: Double,

    // 会员赠送积分相关
    @ColumnInfo(defaultValue = "0.0")
    var givePoint: Double = 0.0,
    @ColumnInfo(defaultValue = "0.0")
    var pointBalance: Double = 0.0,

    @Deprecated(message = "废弃，使用：createDate")
    val orderCreateTime:Long = 0L

) {
    // These are shared codes for this entity's fields; callers compare against them instead of raw
    // numbers.
    companion object {
        /**
         * Marks an order that has been partly paid, as opposed to STATE_PAID (fully paid) or
         * STATE_UNPAID.
         */
        const val STATE_PAID_PART = 2
        const val STATE_PAID = 1
        const val STATE_UNPAID = 0
        /**
         * The -1 sentinel matches the SQL default given to userId.
         */
        const val ID_NONE = -1L

        //不是线上订单
        const val ID_NONE_ONLINE = 0L

        /**
         * The result has the form "C" + date + posId + a counter of at least three digits, with no
         * separators. Reading it back apart therefore relies on date and posId having fixed
         * lengths.
         */
        fun createOrderNo(date: String, posId: String, dayIndex: Int): String {
            // The width of 3 is a minimum with zero padding, not a limit: 7 gives "007", 42 gives
            // "042", and 1234 stays "1234", which makes the order number one character longer.
            val sn = String.format("%03d", dayIndex)
            // For date "D", posId "P" and dayIndex 7, this gives "CDP007".
            val orderNo = "C" + date + posId + sn
            return orderNo
        }
    }
}
