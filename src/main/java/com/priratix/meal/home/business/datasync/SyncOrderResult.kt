/*
 * Item type inside UploadOrdersTypeToken pages, pairing the POS order number with the order number
 * and id.
 */
package com.priratix.meal.home.business.datasync

data class SyncOrderResult(val posOrderNo: String, val orderNo: String, val orderId: Long)
