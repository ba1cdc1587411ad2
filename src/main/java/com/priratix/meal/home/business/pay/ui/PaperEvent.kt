package com.priratix.meal.home.business.pay.ui

/**
 * 打印联数事件
 * @property event Int
 * @property position Int
 * @property data PaperData
 */
data class PaperEvent(
    val event: Int,
    val position: Int,
    val data: PaperData
) {
    /**
     * event accepts any Int; only these two values are named.
     */
    companion object {
        const val EVENT_ADD = 0
        const val EVENT_REMOVE = 1
    }
}
