/*
 * Describes one separator line to print: stroke width, dash pattern, side margins and vertical
 * offset.
 */
package com.priratix.commonbusiness.print

data class CommonPrintLine(
    val width: Int = 1,
    val dashGap: Int = 5,
    val dashWidth: Int = 5,
    val marginLeft: Int = 0, // 左边空出的宽度
    val marginRight: Int = 0, // 右边空出的宽度
    val dy: Int = 0,
) : CommonPrintBase()
