/*
 * Holds one row from a product query joined with its currency; Room fills it from columns whose
 * names match these properties.
 */
package com.priratix.databaselib.store.combination

import androidx.room.TypeConverters

import com.priratix.databaselib.converter.BaseTypeConverters

/**
 * The converters let Room read labelArr, an Array<Long>, from a single column.
 */
@TypeConverters(value = [BaseTypeConverters::class])
class ProductWithMoneyComb(
    val productId: Long,
    val productName: String,
    val categoryId: Long,
    val productNumber: String,
    val productPrice: Double,
    var imageUrl: String,
    var labelArr: Array<Long>,
    val moneyId: Long,
    var moneyName: String,
    val moneyHead: Boolean,
    var moneyDecimals: Int,
    var taxRate: Double,
    var kitchenPrinterId: Int,
)
