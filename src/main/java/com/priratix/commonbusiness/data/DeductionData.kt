package com.priratix.commonbusiness.data

/**
 * 积分设置
 */
data class DeductionData(val pointSwitch: Boolean, val allPoint:Double = 0.0,
                         val pointDeductionPrice:Double = 0.0, val deductionPoints:Double = 0.0,
                         val pointGivePriceUnit:Double = 0.0, val pointGiveByPrice:Double = 0.0)
