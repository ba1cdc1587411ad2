package com.priratix.commonbusiness.data

/**
 * One item of the synced order list. Unless set, returnGoods is false and returnGoodsDetailId is
 * 0, and attributeInfos may be null.
 */
data class SyncTempOrderData(
    //id
    val id: Long,
    //门店号
    val storeId: Long,
    //订单ID
    val orderId: Long,
    //订单号
    val orderNo: String,
    //下单时间
    val orderDateTime: String,
    //操作时间
    val operatorDataTime: String,
    //商品号
    val productId: Long,
    //单品数量
    val unitNumber: Int,
    //下单数量
    val totalNumber: Int,
    //商品属性
    val attributeInfos: List<SyncOrderAttribute>?,
    //商品
    val product: TempOrderData,
    //退货
    val returnGoods: Boolean = false,
    //退货详情Id
    val returnGoodsDetailId: Long = 0,
    //备注
    val memo: String,
    //折扣
    val discount: Double,
    //售卖价格
    val soPrice: Double
)
