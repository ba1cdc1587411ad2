package com.priratix.commonbusiness.print

/**
 * 空行
 */
data class CommonPrintEmpty(
    val height: Int = 0
) : CommonPrintBase()
