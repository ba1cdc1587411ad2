/*
 * Describes a currency by its code, exchange rate and decimals count; ahead defaults to false when
 * omitted.
 */
package com.priratix.commonbusiness.data

data class StoreMoney(
    val id: Long,
    val name: String,
    val code: String,
    val exchangeRate: Double,
    val decimals: Int,
    val ahead: Boolean = false
)
