package com.priratix.commonbusiness.data

import com.priratix.databaselib.data.LabelData

/**
 * 转换后的数据
 */
data class ConvertProductData(val productId: Long, val productName: String, val categoryId: Long,
                              val productNumber: String, val productPrice: Double, var imageUrl: String,
                              val moneyId: Long, var moneyName: String,
                              val moneyHead: Boolean, var moneyDecimals: Int = 2,
                              var taxRate: Double, var labelList: List<LabelData>,
                              var kitchenPrinterId: Int,
                              var discount: Double, var soPrice: Double)
