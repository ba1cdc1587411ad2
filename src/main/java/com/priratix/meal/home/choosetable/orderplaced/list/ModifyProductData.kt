package com.priratix.meal.home.choosetable.orderplaced.list

import com.priratix.commonbusiness.data.SyncOrderAttribute

/**
 * 显示已点菜品时 主动修改菜品请求携带的参数
 * @param memo 可不传，默认为 null
 */
data class ModifyProductData(
        val orderId: Long,
        val tableId: Long,
        val detailId: Long,
        val attributeInfos: List<SyncOrderAttribute>,
        val memo: String? = null
)
