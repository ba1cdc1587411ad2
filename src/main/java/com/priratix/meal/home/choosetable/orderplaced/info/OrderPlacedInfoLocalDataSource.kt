/*
 * Builds order-placed info from the local order and store databases, and also exposes the order's
 * rows as a Flow for live updates. loadOrderInfo uses the dining table's current values when the
 * table row exists and otherwise falls back to the copies stored on the order.
 */
package com.priratix.meal.home.choosetable.orderplaced.info

import datasource.LocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.formatDate
import com.priratix.databaselib.order.entity.OrderEntity
import kotlinx.coroutines.flow.Flow

class OrderPlacedInfoLocalDataSource(
    private val storeRepository: CommonStoreRepository
) : LocalDataSource {

    suspend fun flowOrder(orderId: Long): Flow<List<OrderEntity>> {
        return storeRepository.getOrderDB().orderDao().findAllAsFlow(orderId)
    }

    suspend fun loadOrderInfo(orderId: Long): OrderPlacedInfoData {
        // An unknown orderId yields a blank record with zero counts instead of failing.
        val order = storeRepository.getOrderDB().orderDao().find(orderId)
            ?: return OrderPlacedInfoData("", 0, 0, false)
        val table = storeRepository.getStoreDB().diningTableDao().find(order.tableId)
        return OrderPlacedInfoData(
            (table?.useTime ?: order.tableOpenDate).formatDate(
                "yyyy-MM-dd HH:mm"
            ),
            table?.peopleNum ?: order.tablePeopleNumber,
            table?.peopleRealNum ?: order.tablePeopleRealNumber,
            order.printTableOrder || order.printKitchenOrder
        )
    }
}
