/*
 * Holds one order line for upload: product, prices, quantity and attributes, plus warehouse, gift,
 * memo and return fields with defaults.
 */
package com.priratix.commonbusiness.data

data class UploadOrderDetail
    (
    val productId: Long,//产品ID
    val basePrice: Double,//产品原始价格
    val soPrice: Double,//订单产品最终售价
    val unitNumber: Int,//产品数量
    val attributeInfos: List<SyncOrderAttribute>, //产品属性
    val warehouseId: Long = 0,
    val isGift: Boolean = false,
    val memo: String = "",
    val returnGoods: Boolean = false,//是否退货
)
