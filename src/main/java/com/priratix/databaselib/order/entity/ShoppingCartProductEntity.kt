/*
 * Defines the Room table row for one product line in a shopping cart. Each row keeps its own copy
 * of the product's name, price, currency, tax rate, chosen labels and buy count, next to the id of
 * the cart it belongs to. List columns go through BaseTypeConverters whenever a row is read or
 * written.
 */
package com.priratix.databaselib.order.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.priratix.databaselib.converter.BaseTypeConverters
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData

/**
 * Because of the cascades, deleting a cart deletes its product rows, and changing a cart's id
 * rewrites shoppingCartId here. The shoppingCartId index lets those child lookups avoid scanning
 * the whole table.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = ShoppingCartEntity::class,
        parentColumns = ["id"],
        childColumns = ["shoppingCartId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["autoId"]), Index(value = ["shoppingCartId"])]
)
/**
 * SQLite has no column type for lists such as labelList and labelChoosed, so Room needs these
 * converters to store them.
 */
@TypeConverters(BaseTypeConverters::class)
class ShoppingCartProductEntity(
    // 自動編碼
    @PrimaryKey(autoGenerate = true) var autoId: Long = 0,

    var shoppingCartId: Long,

    val productId: Long,
    var productName: String,
    var categoryId: Long,
    var productNumber: String,
    var productPrice: Double,
    var productUrl: String,
    var moneyType: Int = 1,
    var labelList: List<LabelData>,
    var labelChoosed: List<ChooseTag>,
    var moneyId: Long,
    var moneyName: String,
    var moneyHead: Boolean,
    @ColumnInfo(defaultValue = "2") var moneyDecimals: Int = 2,
    var taxRate: Double,
    var buyCount: Int,
    @ColumnInfo(defaultValue = "")
    var productSnapshotJson: String,
    @ColumnInfo(defaultValue = "")
    var productTagDesc: String = "",// 多标签显示数据
    @ColumnInfo(defaultValue = "0.0") var tagTotalPrice: Double = 0.0,// 多标签总价

    @ColumnInfo(defaultValue = "0")
    var updateTime: Long,
    @ColumnInfo(defaultValue = "0")
    val detailId: Long = 0,
    @ColumnInfo(defaultValue = "3")
    var kitchenPrinterId: Int,
    @ColumnInfo(defaultValue = "0.0") var discount: Double,
    @ColumnInfo(defaultValue = "0.0") var soPrice: Double,
)
