/*
 * Pairs a SyncOrderDetail with a nullable list of SyncTempOrderData entries.
 */
package com.priratix.commonbusiness.data

data class SyncStateOrderedData(
    val details: SyncOrderDetail,
    val productList: List<SyncTempOrderData>?
)
