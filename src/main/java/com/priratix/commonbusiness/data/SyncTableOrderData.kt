package com.priratix.commonbusiness.data

/**
@description 同步餐桌数据
 */
data class SyncTableOrderData(
    val table: SyncTableData,

    val stateType: Int,

    // 数据
    val data: Any
)
