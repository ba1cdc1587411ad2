/*
 * Holds a temporary product entry; every field except id can be reassigned, and image may be null.
 */
package com.priratix.commonbusiness.data

data class TempOrderData (
    val id: Long,
    var title1: String,
    var title2: String,
    var title3: String,
    var categoryId1: Long,
    var productNumber: String,
    var barcode1: String,
    var barcode2: String,
    var price1: Double,
    var image: StoreImage?,
)
