/*
 * Holds one order's upload payload: its identifiers, timing, currency, service charge, amounts
 * split by payment method, shipping and receiver fields, and its detail lines.
 */
package com.priratix.commonbusiness.data

/**
 * Only the eight per-method amounts (cash, credit, debit, vip, pix, alipay, wechat, point) are
 * var, so they can be reassigned after construction. Omitted fields default to 0 or 0.0, empty
 * strings, a null customer, and true for isPayment and end.
 */
data class SyncOrderUploadData(
    val batchId: String,
    val orderId: Long,
    val tableId: Long,
    val posOrderNo: String,
    val orderDateTime: String,
    val currencyId: Long,
    val customerId: Long = 0,
    val memo: String = "",
    val serviceCharge: Double,
    val serviceRate: Double,
    val customer: SyncOrderCustomer? = null,
    val salerId: Long,
    val isPayment: Boolean = true,
    var cashPrice: Double = 0.0,
    var creditPrice: Double = 0.0,
    var debitPrice: Double = 0.0,
    val changePrice: Double = 0.0,
    val wipedChange: Double = 0.0,
    var vipPrice: Double = 0.0,
    var pixPrice: Double = 0.0,
    var alipayPrice: Double = 0.0,
    var wechatPrice: Double = 0.0,
    val unpaidPrice: Double = 0.0,
    var pointPrice: Double = 0.0,
    val shipperName: String = "",
    val shippingDate: String = "",
    val shippingAddress: String = "",
    val shippingMemo: String = "",
    val shippingFee: Double = 0.0,
    val shippingType: String = "",
    val shippingNo: String = "",
    val receiverName: String = "",
    val receiverPhone: String = "",
    val end: Boolean = true,
    val details: List<UploadOrderDetail>
)
