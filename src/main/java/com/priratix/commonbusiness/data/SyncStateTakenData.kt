/*
 * Pairs a SyncShoppingCartOrderData order with a nullable list of SyncTempOrderData entries.
 */
package com.priratix.commonbusiness.data

data class SyncStateTakenData(
    val order: SyncShoppingCartOrderData,
    val productList: List<SyncTempOrderData>?
)
