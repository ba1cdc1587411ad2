package com.priratix.commonbusiness.print

/**
 * 元素
 */
open class CommonPrintBase
