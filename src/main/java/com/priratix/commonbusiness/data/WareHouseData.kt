package com.priratix.commonbusiness.data

/**
 * forSale and isOperational are separate flags, so either can hold alone.
 */
data class WareHouseData(
    val id: Long,//主键id
    val name: String, //名称
    val code: String,//代码
    val manager: String, //经理
    val city: String, //城市
    val forSale: Boolean,//是否出售商品
    val isOperational: Boolean, //是否启用
)
