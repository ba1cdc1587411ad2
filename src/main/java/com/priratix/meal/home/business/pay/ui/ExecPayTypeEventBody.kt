/*
 * Handles a newly chosen pay type. If that type is already in the list, it is only reported as
 * chosen (except type 8) and not added twice. Otherwise it checks that type 3 has a customer, then
 * sums the existing payments against the payable price. If anything is still unpaid, it adds one
 * new entry through addNewPayInput.
 */
package com.priratix.meal.home.business.pay.ui

import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.ext.showToast
import com.priratix.meal.R

/**
 * 根据选择的支付方式添加对应金额的支付项
 * 1. 将上一次的付款金额全额累加
 * 2. 如果支付的金额大于等于需要支付的金额不允许添加
 * 3. 计算支付抹零后的金额
 * @param oldPayInputList List<PayInputData>
 * @param newPayType PayTypeData
 */
suspend fun PayViewModel.execPayTypeEventBody(oldPayInputList: List<PayInputData>, newPayType: PayTypeData) {
    val check = oldPayInputList.indexOfFirst { it.payType == newPayType.payType }
    if (check >= 0) {// 如果存在同样类型支付方式,通知选中该支付项(积分支付除外)
        if (newPayType.payType != 8) {
            _payTypeEventLiveData.postValue(PayTypeEvent(PayTypeEvent.EVENT_CHOOSED, newPayType.payType, check, oldPayInputList))
        }
        return
    }

    // 3: 需要选择顾客的支付方式
    if (newPayType.payType == 3 && (mOrderEntity?.customerId ?: 0L) == 0L) {
        showToast(R.string.meal_no_customer_selected)
        return
    }

    val oldMutableList = oldPayInputList.toMutableList()//显示的支付列表
    var lastPayVal = 0.00
    oldMutableList.forEach {
        lastPayVal += it.payMoney
    }
    val payablePrice = getPayablePrice().formatMoney(mOrderEntity?.decimals ?: 2)//需要支付的金额
    // Example with 2 decimals: a payable 50.00 and entries of 20 and 10.5 give lastPayVal 30.5 and
    // unpaidPrice 19.5, which becomes the new entry's amount.
    val unpaidPrice = (payablePrice - lastPayVal).formatMoney(mOrderEntity?.decimals ?: 2)//未支付的金额
    if (lastPayVal >= payablePrice) {
        showToast(R.string.meal_overpaid)
        return
    }

    // 8: 积分抵扣
    if (newPayType.payType == 8) {
        // Type 8 is given the wallet's point deduction amount instead of the unpaid remainder, or
        // 0.0 when there is no wallet.
        addNewPayInput(oldMutableList, mCustomerWallet?.point?.pointDeductionPrice ?: 0.0, unpaidPrice, newPayType.payType, newPayType.payName)
        return
    }
    addNewPayInput(oldMutableList, unpaidPrice, unpaidPrice, newPayType.payType, newPayType.payName)
    // 0: 现金
    if (newPayType.payType == 0) {
        calcPaperNumber(unpaidPrice)
    }
}

/**
 * The block that execPayTypeEvent hands to loadLaunch.
 */
fun execPayTypeEventBlock(
    oldPayInputList: List<PayInputData>, newPayType: PayTypeData, viewModel: PayViewModel
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    viewModel.execPayTypeEventBody(oldPayInputList, newPayType)
}
