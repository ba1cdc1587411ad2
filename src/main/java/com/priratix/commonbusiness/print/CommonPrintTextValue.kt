package com.priratix.commonbusiness.print

/**
 * @param text 文字内容
 * @param dx 文字偏移
 * @param singleLine 是否只能一行 为false时ellipsize无效
 * @param ellipsize "start" "middle" "end" "marquee" ~ android:ellipsize
 * @param alignment -1:LEFT 0:CENTER 1:RIGHT
 */
data class CommonPrintTextValue(
    val text: String, val dx: Int = 0,
    val singleLine: Boolean = true, val ellipsize: String = "",
    val alignment: Int = 0, val deleteLine: Boolean = false,
)
