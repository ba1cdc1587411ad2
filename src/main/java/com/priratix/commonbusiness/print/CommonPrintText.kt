/*
 * Describes one printed text row: its text pieces, size, weight and vertical offset.
 */
package com.priratix.commonbusiness.print

data class CommonPrintText(
    val texts: List<CommonPrintTextValue>,
    val textSize: Int,
    val textBold: Boolean = false,
    val dy: Int = 0,
) : CommonPrintBase()
