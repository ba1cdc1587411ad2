/*
 * Pairs a PayInputData with an Int event code; the companion defines the change-money and remove
 * codes.
 */
package com.priratix.meal.home.business.pay.ui

data class PayInputEvent(
    val event: Int,
    val data: PayInputData
){

    companion object{
        const val EVENT_CHANGE_MONEY = 0//修改输入的money
        const val EVENT_REMOVE = 1//删除事件
    }
}
