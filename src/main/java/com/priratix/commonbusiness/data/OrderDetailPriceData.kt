/*
 * Holds the price breakdown of one order as plain Double amounts; it only carries these values and
 * computes none of them.
 */
package com.priratix.commonbusiness.data

data class OrderDetailPriceData(
    //订单总额

    val orderPrice: Double,
    //税金
    val taxRatePrice: Double,
    //含税金额
    val withTaxPrice: Double,
    //服务费
    val serverChargePrice: Double,
    //订单完整价格(不含服务费)
    val fullPrice: Double,
    //订单完整价格(含服务费)
    val fullWithServicePrice: Double,
    //应收
    val payablePrice: Double,
    //抹零金额
    val wipedZeroPrice: Double,

    val farePrice: Double
)
