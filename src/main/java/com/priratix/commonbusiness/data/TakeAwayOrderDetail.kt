/*
 * Bundles a takeaway order, its store currency and optional synced temp rows.
 */
package com.priratix.commonbusiness.data

data class TakeAwayOrderDetail(
    val currency: StoreMoney,
    val order: TakeAwayOrder,
    val list: List<SyncTempOrderData>?
)
