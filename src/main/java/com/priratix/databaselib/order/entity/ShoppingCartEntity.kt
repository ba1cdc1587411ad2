/*
 * Room entity for one shopping-cart row, holding the table, creation time, customer, courier
 * shipping, receiver, currency, takeaway order, ordering scene and discount. Each column declares
 * an SQL default through ColumnInfo, so rows inserted outside this class still get values.
 * Constructor parameters without a Kotlin default (tableId, createDate, moneyId, moneyName,
 * moneyHead, moneyExchangeRate, discount) must be passed by the caller. The scenes column stores
 * one of the companion constants.
 */
package com.priratix.databaselib.order.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.priratix.databaselib.converter.BaseTypeConverters
import java.util.ArrayList

/**
 * 购物车
 */
@Entity(
    indices = [Index("id")]
)
/**
 * Room cannot store an ArrayList<Long> column by itself, so the purchasedProductIdList column
 * depends on these converters; that column's SQL default is "[]".
 */
@TypeConverters(BaseTypeConverters::class)
data class ShoppingCartEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    // 废弃，无需使用
    @Deprecated("废弃，无需使用") val roomId: Long = -1,
    @ColumnInfo(defaultValue = "0")
    var tableId: Long,
    // 信息内容
    @ColumnInfo(defaultValue = "0")
    var createDate: Long,
    // 顾客信息
    @ColumnInfo(defaultValue = "0")
    var customerId: Long = 0L,
    @ColumnInfo(defaultValue = "")
    var customerName: String = "",
    @ColumnInfo(defaultValue = "")
    var customerPhone: String = "",
    // 物流信息（快递）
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
    // 收货人
    var receiverName: String = "",
    @ColumnInfo(defaultValue = "")
    var receiverPhone: String = "",
    // 货币
    @ColumnInfo(defaultValue = "0")
    var moneyId: Long,
    @ColumnInfo(defaultValue = "")
    var moneyName: String,
    @ColumnInfo(defaultValue = "false")
    var moneyHead: Boolean,
    @ColumnInfo(defaultValue = "1.0")
    var moneyExchangeRate: Double,
    @ColumnInfo(defaultValue = "2")
    var moneyDecimals: Int = 2,
    // 外卖
    @ColumnInfo(defaultValue = "0")
    var onlineOrderId: Long = 0L,
    @ColumnInfo(defaultValue = "")
    var onlineOrderNO: String = "",
    // 点餐场景
    @ColumnInfo(defaultValue = "0")
    var scenes :Int = SCENES_TABLE,
    // 折扣
    @ColumnInfo(defaultValue = "0.0")
    var discount: Double,
    // 已添加的商品ID
    @Deprecated("废弃，无需使用")
    @ColumnInfo(defaultValue = "[]")
    val purchasedProductIdList :ArrayList<Long> = arrayListOf()
) {
   // The scene constants are the values for scenes; SCENES_TABLE (0) matches both its Kotlin
   // default and its column default "0".
   companion object {
       /**
        * Has the same value, -1, as the default of roomId.
        */
       const val ID_NONE = -1L

       // 点餐
       const val SCENES_TABLE = 0

       // 外卖
       const val SCENES_TAKEAWAY = 1

       // 所点即所取
       const val SCENES_ORDEDISHES = 2
   }
}
