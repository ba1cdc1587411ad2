package com.priratix.commonbusiness.data

/**
 * 消费者钱包余额
 */
data class CustomerWallet(val balance:Double = 0.0,val point:DeductionData? = null)
