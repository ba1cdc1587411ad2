/*
 * Calls deleteUnpaidByOrderId for the order, then frees any dining table linked to it. It deletes
 * the table's shopping cart when one is set (-1 means none) and resets the table's order link, use
 * state, people count, time and payable price.
 */
package com.priratix.commonbusiness.repository

import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.store.StoreDatabase

internal fun deleteOrderAndResetTableState(
    storeDatabase: StoreDatabase,
    orderDatabase: OrderDatabase,
    orderId: Long,
) {
    orderDatabase.orderDao().deleteUnpaidByOrderId(orderId)
    // 查找订单对应的餐桌，使用后解除状态
    storeDatabase.diningTableDao().findTableByOrderId(orderId)?.apply {
        if (shoppingCartId != -1L) {
            orderDatabase.shoppingCartDao().delete(shoppingCartId)
            shoppingCartId = -1L
        }
        this.orderId = -1L
        useState = 0
        peopleRealNum = 0
        useTime = 0L
        payablePrice = 0.0

        // If no table matches the order, only the order deletion runs.
        storeDatabase.diningTableDao().update(this)
    }
}
