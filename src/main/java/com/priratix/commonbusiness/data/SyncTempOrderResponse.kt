package com.priratix.commonbusiness.data

/**
 * @description 同步当前账单
 */
data class SyncTempOrderResponse(
    // 订单信息
    val order: SyncShoppingCartOrderData,

    // 订单列表
    val list: List<SyncTempOrderData>?
)
