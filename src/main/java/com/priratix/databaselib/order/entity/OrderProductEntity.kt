/*
 * Room table of the product lines inside an order, one row per line, tied to OrderEntity through
 * orderId. Each row keeps its own copy of product, currency, tax, return and print details.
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
 * Deleting an OrderEntity row deletes its product rows, and changing its id rewrites their
 * orderId. The orderId index speeds up fetching an order's lines.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = OrderEntity::class,
        parentColumns = ["id"],
        childColumns = ["orderId"],
        onDelete = ForeignKey.CASCADE,//父表删除-->删除子表
        onUpdate = ForeignKey.CASCADE//父类修改的时候，子类也修改
    )]
    , indices = [Index(value = ["autoId"]), Index(value = ["orderId"])]//加索引
)
/**
 * The labelList and labelChoosed lists are not types Room stores natively, so their columns rely
 * on BaseTypeConverters.
 */
@TypeConverters(
    BaseTypeConverters::class,
)
/**
 * An autoId of 0 lets Room generate the key on insert. The ColumnInfo defaults are SQL column
 * defaults, separate from the Kotlin defaults: kitchenPrinterId defaults to 3 in SQL but has no
 * Kotlin default.
 */
data class OrderProductEntity(
    @PrimaryKey(autoGenerate = true) var autoId: Long = 0,
    var orderId: Long,//所属的订单id
    var productId: Long,//商品的id
    var productName: String,//商品的名称
    var categoryId: Long,//商品的分类id
    var productNumber: String,//商品的编号
    var productPrice: Double,//商品的价格
    var productUrl: String,//商品的图片url
    var moneyType: Int = 1,
    var labelList: List<LabelData>,
    var labelChoosed: List<ChooseTag>,
    var moneyId: Long,//Money主键ID
    var moneyName: String,//货币名称
    var moneyHead: Boolean,//是否位于货币符号首位
    @ColumnInfo(defaultValue = "2")
    var moneyDecimals: Int = 2,//小数位数
    var taxRate: Double,//当前商品的税率
    var productReturn: Boolean,//当前商品是否退货
    var reason: String,//当前商品退货的原因
    var addDate: Long,//添加日期
    var buyCount: Int,//购买点数
    var isPrint: Boolean,//是否已打印过
    @ColumnInfo(defaultValue = "") var productSnapshotJson: String,//当前项的商品快照
    @ColumnInfo(defaultValue = "") var productTagDesc: String = "",//当前项所包含的标签描述
    @ColumnInfo(defaultValue = "0.0") var tagTotalPrice: Double = 0.0,//当前项的 标签+产品的加价
    @ColumnInfo(defaultValue = "0") val detailId: Long = 0,//当前项的触发对象的类型主键
    @ColumnInfo(defaultValue = "3") var kitchenPrinterId: Int,//当前项对应的打印机id
    @ColumnInfo(defaultValue = "0.0") var discount: Double,//当前项的折扣
    @ColumnInfo(defaultValue = "0.0") var soPrice: Double
)
