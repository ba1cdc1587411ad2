package com.priratix.commonbusiness.list

/**
 * 列表数据源数据。
 */
data class CommonListSourceData<D>(
    val state: Boolean,
    val msg: String = "",
    val hasNext: Boolean = false,
    val list: List<D> = emptyList()
)
