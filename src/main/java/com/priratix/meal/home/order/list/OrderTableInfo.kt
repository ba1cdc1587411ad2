package com.priratix.meal.home.order.list

/**
 * 待切换的桌台
 */
data class OrderTableInfo(
    val id: Long,               // 桌ID
    val name: String,           // 名称
    val memo: String,           // 备注
    val status: String          // 状态
)
