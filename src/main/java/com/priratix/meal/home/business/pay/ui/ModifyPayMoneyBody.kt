package com.priratix.meal.home.business.pay.ui

/**
 * 根据选择修改现金的付款数据
 * @param data PayInputData
 * @param isRemove Boolean
 * @param list List<PayInputData>
 */
suspend fun PayViewModel.modifyPayMoneyBody(data: PayInputData, isRemove: Boolean, list: List<PayInputData>) {
    // 0: 现金
    if (data.payType == 0) {
        // Removing cash clears the paper counts; otherwise they are recomputed from the new cash
        // amount.
        if (isRemove) {
            clearPaperNumber()
        } else {
            calcPaperNumber(data.payMoney)
        }
    }
    calcUnpaidPrice(list)
}

/**
 * The block that modifyPayMoney hands to runInCheckOrder.
 */
fun modifyPayMoneyBlock(
    data: PayInputData, isRemove: Boolean, viewModel: PayViewModel, list: List<PayInputData>
): suspend (com.priratix.databaselib.order.entity.OrderEntity) -> Unit = {
    viewModel.modifyPayMoneyBody(data, isRemove, list)
}
