/*
 * Plain value holder for an order's dates, receiver, shipper and shipping details, with fee and
 * discount as doubles; only the customer may be null.
 */
package com.priratix.commonbusiness.data

data class AddProductResponse(
    val currency: StoreMoney,
    val customer: SyncOrderCustomer?,
    val id: Long,
    val orderDate: String,
    val orderDateTime: String,
    val orderNo: String,
    val receiverName: String,
    val receiverPhone: String,
    val shipperId: Long,
    val shipperName: String,
    val shippingDate: String,
    val shippingAddress: String,
    val shippingMemo: String,
    val shippingNo: String,
    val shippingType: String,
    val shippingFee: Double,
    val discount: Double
)
