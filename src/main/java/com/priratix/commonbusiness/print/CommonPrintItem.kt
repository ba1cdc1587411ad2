/*
 * Pairs a type code with its element data. The companion holds the element type codes and the
 * alignment codes tickets use.
 */
package com.priratix.commonbusiness.print

/**     
 * 元素
 */
data class CommonPrintItem(
    val type: Int,
    val data: CommonPrintBase
) {
    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_IMAGE = 1
        const val TYPE_LINE = 2
        const val TYPE_EMPTY = 3


        const val ALIGN_LEFT = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_RIGHT = 2
    }

}
