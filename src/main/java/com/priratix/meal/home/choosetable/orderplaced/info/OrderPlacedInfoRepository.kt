/*
 * Passes order queries straight through to the OrderPlacedInfoLocalDataSource held by the
 * BaseRepositoryLocal parent as localDataSource, with no caching or mapping here.
 */
package com.priratix.meal.home.choosetable.orderplaced.info

import com.priratix.commonlib.base.repository.BaseRepositoryLocal
import com.priratix.databaselib.order.entity.OrderEntity
import kotlinx.coroutines.flow.Flow

class OrderPlacedInfoRepository(
    localDataSource: OrderPlacedInfoLocalDataSource
) : BaseRepositoryLocal<OrderPlacedInfoLocalDataSource>(localDataSource) {

    suspend fun flowOrder(orderId: Long): Flow<List<OrderEntity>> {
        return localDataSource.flowOrder(orderId)
    }

    suspend fun loadOrderInfo(orderId: Long): OrderPlacedInfoData {
        return localDataSource.loadOrderInfo(orderId)
    }
}
