package com.priratix.commonbusiness.utils

/**
 * 产品 价格 计算后的 返回实体
 */
data class CommonProductPrice(
    // 产品总 含税价格
    val productWithTaxPrice: Double,
    // 产品总 不含税价格
    val productWithoutTaxPrice: Double,
    // 税点
    val ProductTaxRate: Double,
    // 税负
    val productTaxPrice: Double,
)
