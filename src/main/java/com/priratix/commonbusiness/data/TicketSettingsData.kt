/*
 * Holds receipt printing settings as a serializable object whose fields default to the companion
 * constants, and derives pixel sizes from them. The bottom padding grows by a fixed line height
 * per trailing empty line, and the width follows the ticket standard. The settings key and item id
 * constants sit beside these values for code that stores or lists the settings.
 */
package com.priratix.commonbusiness.data

import java.io.Serializable

data class TicketSettingsData(
    // 小票编码格式
    var ticketEncodingFormat: Int = 0,
    // 小票标准
    var ticketStandard: Int = 0,
    // 小票最大行数(英文)
    var ticketLineMax: Int = DEF_TICKET_LINE_MAX,
    // 小票拷贝份数:
    var ticketCopyCount: Int = DEF_TICKET_COPY_COUNT,
    // 小票打印提醒响声次数:
    var ticketBeepTime: Int = DEF_TICKET_BEEP_TIMES,
    // 小票打印完成之后之时空行数量
    var ticketEmptyLineCount: Int = DEF_TICKET_EMPTY_LINE,
    // 带现结货款小票结束后自动开钱箱
    var ticketAutoDrawer: Boolean = DEF_TICKET_AUTO_DRAWER,
    // 小票隐藏POSNO
    var ticketHidePosNo: Boolean = DEF_TICKET_HIDE_POSNO,
    // 小票字体大小
    var ticketFontSize: Int = DEF_TICKET_FONT_SIZE,
    // 小票打印时各区块是否分隔线(0:无分隔线)
    var ticketSplitLine: Int = DEF_TICKET_SPLIT_LINE,
) : Serializable {

    /**
     * Each trailing empty line adds 20 pixels, so the default of 2 lines gives 40.
     */
    val ticketPaddingBottom: Int
        get() = LINE_HEIGHT * ticketEmptyLineCount

    val ticketWidth: Int
        // 标准为0时用80宽度(560), 否则用58宽度(380)
        get() = if (ticketStandard == 0) DEF_TICKET_WIDTH_80 else DEF_TICKET_WIDTH_58

    companion object {

        /**
         * Serialization checks this id, so changing it stops earlier serialized copies from
         * loading.
         */
        private const val serialVersionUID: Long = 12345602

        private const val LINE_HEIGHT = 20

        const val KEY_SETTINGS_TICKET = "key_settings_ticket"

        /**
         * Item ids run from 200 to 209 in a row, one for each constructor field in the same order.
         */
        const val ITEM_ID_TICKET_ENCODE = 200
        const val ITEM_ID_TICKET_STANDARD = 201
        const val ITEM_ID_TICKET_LINE_MAX = 202
        const val ITEM_ID_TICKET_COPY_COUNT = 203
        const val ITEM_ID_TICKET_BEEP_TIMES = 204
        const val ITEM_ID_TICKET_EMPTY_LINE = 205
        const val ITEM_ID_TICKET_AUTO_DRAWER = 206
        const val ITEM_ID_TICKET_HIDE_POSNO = 207
        const val ITEM_ID_TICKET_FONT_SIZE = 208
        const val ITEM_ID_TICKET_SPLIT_LINE = 209

        const val DEF_TICKET_LINE_MAX = 46
        const val DEF_TICKET_COPY_COUNT = 1
        const val DEF_TICKET_FONT_SIZE = 24
        const val DEF_TICKET_BEEP_TIMES = 0
        const val DEF_TICKET_EMPTY_LINE = 2
        const val DEF_TICKET_AUTO_DRAWER = true
        const val DEF_TICKET_HIDE_POSNO = false
        const val DEF_TICKET_SPLIT_LINE = 0

        const val DEF_TICKET_WIDTH_58 = 380
        const val DEF_TICKET_WIDTH_80 = 560
    }
}
