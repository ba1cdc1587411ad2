/*
 * Product record with price, currency settings, tax rate, labels and kitchen printer id, marked
 * Serializable.
 */
package com.priratix.commonbusiness.data

import com.priratix.databaselib.data.LabelData
import java.io.Serializable

/**
 * Omitting moneyDecimals (default 2) requires named arguments, since later parameters have no
 * defaults.
 */
data class ProductData(
    val productId: Long,
    val productName: String,
    val categoryId: Long,
    val productNumber: String,
    val productPrice: Double,
    var imageUrl: String,
    val moneyId: Long,
    var moneyName: String,
    val moneyHead: Boolean,
    var moneyDecimals: Int = 2,
    var taxRate: Double,
    var labelList: List<LabelData>,
    var kitchenPrinterId: Int
) :
    Serializable
