/*
 * Mutable data holder for a store's customer group, with discount and minus values and on/off
 * flags for coupon, voucher, reduction, promo and gift use.
 */
package com.priratix.databaselib.data

/**
 * Only id, storeId and name are required; because every property is var, equals and hashCode
 * change whenever a field is reassigned.
 */
data class CustomerGroup(
    var id:Long,
    var storeId:Long,
    var name: String,
    var discount: Double = 0.0,
    var minus: Double = 0.0,
    var priceGroup: String? = null,
    var useCoupon: Boolean = false,
    var useVoucher: Boolean = false,
    var useReduction: Boolean = false,
    var usePromo: Boolean = false,
    var useGift: Boolean = false,
    var memo: String? = null,
)
