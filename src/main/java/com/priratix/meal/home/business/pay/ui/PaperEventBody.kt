/*
 * Applies a note event to the payment list. Event 0 adds one note's value to the entry for the
 * given pay type, and creates that entry when it is missing. Any other event takes one note off an
 * existing entry. Each path changes the listed PayInputData in place and posts a PaperModifyEvent
 * with the new count and amount.
 */
package com.priratix.meal.home.business.pay.ui

import com.priratix.commonbusiness.R

suspend fun PayViewModel.paperEventBody(event: PaperEvent, list: List<PayInputData>, inputPayType: Int) {
    // A note added while the selected pay type is no longer listed goes to cash.
    if (event.event == 0 && inputPayType != 0 && list.none { it.payType == inputPayType }) return paperEventBody(event, list, 0)
    val paperNumber = event.data.number//当前选中面额的数量
    var checkPosition = list.indexOfFirst { it.payType == inputPayType }//判断当前是否已添加了现金支付
    if (checkPosition < 0 && event.event != 0) {//未添加且不是选择现金按钮的情况直接拦截
        return
    }
    if (event.event == 0) {//如果是添加纸币型的状态
        var addNumber = 1
        val data: PayInputData = if (checkPosition >= 0) {
            // addNumber is the current count plus the new note; a new entry starts at 1.
            addNumber = paperNumber + 1
            val inputData = list[checkPosition]
            inputData.payMoney += event.data.value
            inputData
        } else {//如果支付方式并没有现金类型则添加
            addNewPayInput(
                list.toMutableList(), event.data.value.toDouble(), getPayablePrice(),
                inputPayType, app.getString(R.string.commonbusiness_pay_cash)
            )
        }
        //这里的number无论是否还会继续添加纸币,只要传出去的是现金类型就必须增加一个数量,即使删除当前纸币时仍然会调整number的变化
        _payPaperModifyLiveData.postValue(
            PaperModifyEvent(
                event.position, if (inputPayType == 0) addNumber else paperNumber, event.data.code, checkPosition,
                data.payMoney, event.data.digit
            )
        )
        return
    }
    val data = list[checkPosition]
    val realValue = event.data.value
    // Both the count and the amount stop at zero. For example, taking a 50 note off an entry of 30
    // leaves payMoney at 0.0.
    val number = kotlin.math.max(0, paperNumber - 1)
    data.payMoney = kotlin.math.max(0.00, data.payMoney - realValue)

    _payPaperModifyLiveData.postValue(
        PaperModifyEvent(event.position, number, event.data.code, checkPosition, data.payMoney, event.data.digit)
    )
}

/**
 * The block that paperEvent hands to runInCheckOrder.
 */
fun paperEventBlock(
    event: PaperEvent, list: List<PayInputData>, inputPayType: Int, viewModel: PayViewModel
): suspend (com.priratix.databaselib.order.entity.OrderEntity) -> Unit = {
    viewModel.paperEventBody(event, list, inputPayType)
}
