package com.priratix.databaselib.order.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.priratix.databaselib.converter.BaseTypeConverters
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData

/**
 *  废弃，使用：ShoppingCartProductEntity
 * */
@Deprecated("废弃，使用：ShoppingCartProductEntity")
@Entity(indices = [Index("autoId")])
@TypeConverters(BaseTypeConverters::class)
class PurchasedProductEntity(
    @PrimaryKey(autoGenerate = true) var autoId: Long = 0,//自增ID
    val productId: Long,//商品ID
    var productName: String,//商品名字
    val categoryId: Long,//所属分类Id
    var productNumber: String,//商品编码
    var productPrice: Double,//产品单价
    var productUrl: String,//图片的在线地址
    var moneyType: Int,//价格类型
    var labelList: List<LabelData>,//分类筛选标签组
    var labelChoosed: List<ChooseTag>,//已选筛选标签组
    var moneyId: Long,//货币ID
    var moneyName: String,//币种名字
    var moneyHead: Boolean,//本位币是否显示在左侧
    var taxRate: Double,//当前税率（0.4=40%）
    var productReturn:Boolean,//是否支持退换货
    var reason:String,//退换货原因
    var addDate:Long,//加入购物车时间
    var buyCount: Int,//购买数量
    var isPrint:Boolean,//是否已经打印标签
    @ColumnInfo(defaultValue = "") var productSnapshotJson:String,//商品快照属性集合json值

)
