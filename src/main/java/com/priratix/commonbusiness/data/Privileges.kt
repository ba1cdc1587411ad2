/*
 * Bundles a fixed set of boolean permission flags and three integer settings into one immutable
 * value with no behaviour of its own, so any meaning or enforcement lives in the code that reads
 * it.
 */
package com.priratix.commonbusiness.data

/**
 * As a data class, two instances are equal only when every property matches, and copy() yields a
 * changed flag; the integer properties take any Int, since nothing here bounds maxSaleDiscount or
 * orders workingTimeStart before workingTimeEnd.
 */
data class Privileges(
    val seeAllProduct: Boolean,
    val costPriceAccessibility: Boolean,
    val orderAccessibility: Boolean,
    val customerAccessibility: Boolean,
    val priceChangeability: Boolean,
    val productEditability: Boolean,
    val stockEditability: Boolean,
    val saleOrderEditability: Boolean,
    val fianceEditability: Boolean,
    val financeAccessibility: Boolean,
    val sumAccessibility: Boolean,
    val ipRestriction: Boolean,
    val enableSaleDiscount: Boolean,
    val enableSaleCostPrice: Boolean,
    val enableChangeSaleDiscount: Boolean,
    val enableSaleOldPrice: Boolean,
    val enableChangeSaleOperator: Boolean,
    val enableSaleSamePrice: Boolean,
    val enableConfirmSaleOrder: Boolean,
    val enablePickingSaleOrder: Boolean,
    val enableShippingSaleOrder: Boolean,
    val enablePaySaleOrder: Boolean,
    val enableSeeHiddenSaleOrder: Boolean,
    val enableGrantPrivileges: Boolean,
    val enableDeleteSaleOrder: Boolean,
    val enableSeePrice: Boolean,
    val enableSeeSupplier: Boolean,
    val maxSaleDiscount: Int,
    val workingTimeStart: Int,
    val workingTimeEnd: Int,
    val enableWebshopPrint: Boolean,
    val enablePushSaleBuyer: Boolean,
    val enablePushDaily: Boolean,
    val enableExcelExport: Boolean
) {
}
