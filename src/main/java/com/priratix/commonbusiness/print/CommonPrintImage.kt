package com.priratix.commonbusiness.print

import android.graphics.Bitmap

/**
 * 图片元素
 */
data class CommonPrintImage(
    val bitmap: Bitmap,
    val dx: Int = 0,
    val dy: Int = 0,
    val alignment: Int = 0
) : CommonPrintBase()
