/*
 * Holds the label printer settings in one serializable value object whose constructor parameters
 * carry defaults, some taken from the companion's DEF_ constants. The width and height properties
 * derive scaled sizes from labelWidth and labelHeight. The companion also defines setting item IDs
 * 100 to 114 and a settings key string.
 */
package com.priratix.commonbusiness.data

import java.io.Serializable

/**
 * Every constructor parameter has a default, so LabelSettingsData() yields width 40, height 30,
 * gap 2 and font size 24. labeldirection defaults to true, and every other field is zero, an empty
 * string or false.
 */
data class LabelSettingsData(
    /**
     * 标签打印机控制命令
     */
    var labelCmd: Int = 0,
    /**
     * 标签打印机编码格式
     */
    var labelEncodingFormat: Int = 0,
    /**
     * 标签打印纸类型
     */
    var labelPaperType: Int = 0,
    /**
     * 标签打印方向
     */
    var labeldirection: Boolean = true,
    /**
     * 标签打印宽度
     */
    var labelWidth: Int = DEF_LABEL_WIDTH,
    /**
     * 标签打印高度
     */
    var labelHeight: Int = DEF_LABEL_HEIGHT,
    /**
     * 标签纸间距
     */
    var labelGap: Int = DEF_LABEL_GAP,
    /**
     * 标签打印左边偏差
     */
    var labelLeftDiff: Int = 0,
    /**
     * 标签打印顶部偏差
     */
    var labelTopDiff: Int = 0,
    /**
     * 标签默认字体大小
     */
    var labelFontSize: Int = DEF_LABEL_FONTSIZE,
    /**
     * 标签货币单位
     */
    var labelMoneyUnit: String = "",

    /**
     * 标签金额默认头部前缀
     */
    var labelMoneyHeadUnit: String = "",
    /**
     * 标签金额默认尾部后缀
     */
    var labelMoneyFootUnit: String = "",
    /**
     * 货币单位是否在前
     */
    var labelMoneyHead: Boolean = false,
    /**
     * 是否打印
     */
    var labelPrint: Boolean = false,
) : Serializable {
    // 宽高放大 10 倍
    val height: Int
        get() = labelHeight * 10
    /**
     * Uses the same tenfold scaling as height, so the default labelWidth of 40 gives 400.
     */
    val width: Int
        get() = labelWidth * 10

    companion object {
        /**
         *设置 item id
         */
        /// 标签打印机控制命令
        const val ITEM_ID_LABEL_CMD: Int = 100
        /// 标签打印机编码格式
        const val ITEM_ID_LABEL_ENCODING: Int = 101
        /// 标签打印纸类型
        const val ITEM_ID_LABEL_PAPER: Int = 102
        /// 标签打印方向
        const val ITEM_ID_LABEL_DIRECTION: Int = 103
        /// 标签宽度
        const val ITEM_ID_LABEL_WIDTH: Int = 104
        /// 标签高度
        const val ITEM_ID_LABEL_HEIGHT: Int = 105
        /// 标签纸间隔
        const val ITEM_ID_LABEL_GAP: Int = 106
        /// 标签打印左边偏差
        const val ITEM_ID_LABEL_LEFT_DIFF: Int = 107
        /// 标签打印顶部偏差
        const val ITEM_ID_LABEL_TOP_DIFF: Int = 108
        /// 标签默认字体大小
        const val ITEM_ID_LABEL_FONT_SIZE: Int = 109
        /// 标签货币单位
        const val ITEM_ID_LABEL_MONEY_UNIT: Int = 110
        /// 标签金额默认头部前缀
        const val ITEM_ID_LABEL_MONEY_HEAD: Int = 111
        /// 标签金额默认尾部后缀
        const val ITEM_ID_LABEL_MONEY_FOOT: Int = 112
        /// 是否货币单位前
        const val ITEM_ID_LABEL_MONEY_LOCATION: Int = 113
        /// 明细是否打印
        const val ITEM_ID_LABEL_PRINT: Int = 114

        /// Label
        const val KEY_SETTINGS_LABEL: String = "key_settings_label"
        /// 标签打印宽度 默认： 40
        const val DEF_LABEL_WIDTH: Int = 40
        /// 标签打印高度 默认： 30。
        const val DEF_LABEL_HEIGHT: Int = 30
        /// 标签间距 默认 ： 2
        const val DEF_LABEL_GAP: Int = 2
        /// 默认字体大小 默认 ： 24
        const val DEF_LABEL_FONTSIZE: Int = 24
        /**
         * A fixed serialVersionUID keeps Java serialization of this class compatible across builds
         * for as long as the value stays unchanged.
         */
        private const val serialVersionUID: Long = 12345601L
    }
}
