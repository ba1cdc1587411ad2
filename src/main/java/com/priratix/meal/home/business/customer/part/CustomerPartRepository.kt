/*
 * Assigns customers to orders and tables, reading mostly from the local data source and calling
 * the remote source only when a table's customer changes on a placed order while online.
 * changeTableCustomer hands that case to changeCustomerToCloud, which runs the local write only
 * after the remote call succeeds. The other methods pass straight through to local queries or
 * flows. Table id -2 and scene 2 switch lookups away from the table key.
 */
package com.priratix.meal.home.business.customer.part

import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import kotlinx.coroutines.flow.Flow

class CustomerPartRepository(
    remoteDataSource: CustomerPartRemoteDataSource,
    localDataSource: CustomerPartLocalDataSource
) : BaseRepositoryBoth<CustomerPartRemoteDataSource, CustomerPartLocalDataSource>(
    remoteDataSource,
    localDataSource
) {

    /**
     * Returns false and skips successBlock when the remote change is not a success, so the local
     * write never runs ahead of the cloud.
     */
    private suspend fun changeCustomerToCloud(
        onlineOrderId: Long,
        customerData: CustomerData?,
        successBlock: suspend () -> Unit
    ): Boolean {
        // A null customer is sent to the remote call as id 0.
        val customerId = customerData?.id ?: 0L
        val changeResponse =
            remoteDataSource.changeCustomer(onlineOrderId, customerId)
        if (changeResponse !is Results.Success) {
            // Any result that is not a success is treated as a failure, and its description is
            // shown to the user.
            showToast((changeResponse as Results.Failure).desc)
            return false
        }
        successBlock.invoke()
        return true
    }

    suspend fun loadCustomerInfo(tableId: Long, orderId: Long): CustomerData? {
        // tableId 为 -2 时按订单查询客户
        return if (tableId == -2L) {
            localDataSource.loadCustomerAsOrderId(orderId)
        } else {
            localDataSource.loadCustomerAsTableId(tableId)
        }
    }

    /** 改变订单客户身份 */
    suspend fun changeOrderCustomer(orderId: Long, customerData: CustomerData?) {
        localDataSource.changeOrderCustomer(orderId,customerData)
    }

    /** 改变桌台客户身份信息 */
    suspend fun changeTableCustomer(
        tableId: Long,
        tablePeopleNumber: Int,
        customerData: CustomerData?,
        scenes: Int,
        isOrderPlaced: Boolean
    ): Boolean {
        val customerDataLocal = customerData
        // The cloud path needs both an online state and a placed order. If no cart row exists for
        // the table, control falls through to the local-only write below.
        if (localDataSource.isOnline() && isOrderPlaced) {
            val entity = localDataSource.loadShoppingCartEntityByTableId(tableId)
            if (entity != null) {
                val onlineOrderId = entity.onlineOrderId
                val accepted = changeCustomerToCloud(onlineOrderId, customerDataLocal) {
                    localDataSource.changeTableCustomer(
                        tableId,
                        tablePeopleNumber,
                        customerDataLocal,
                        scenes
                    )
                }
                // False means neither side changed, so callers can keep the previous customer.
                return accepted
            }
        }
        localDataSource.changeTableCustomer(
            tableId,
            tablePeopleNumber,
            customerDataLocal,
            scenes
        )
        // The local-only path always reports success.
        return true
    }

    /** 加载店铺金额信息 */
    suspend fun loadStoreMoney(): MoneyEntity? {
        return localDataSource.loadStoreMoney()
    }

    suspend fun observableOrderCustomerModify(orderId: Long): Flow<List<OrderEntity>> {
        return localDataSource.flowOrderCustomerModify(orderId)
    }

    /** 观察购物车，返回统一类型 */
    suspend fun observableShoppingCartCustomerModify(
        tableId: Long,
        scenes: Int
    ): Flow<List<ShoppingCartEntity>> {
        // 场景 2 按场景观察，其余按桌台观察
        return if (scenes == 2) {
            localDataSource.flowShoppingCartCustomerModifyAsScenes(scenes)
        } else {
            localDataSource.flowShoppingCartCustomerModify(tableId)
        }
    }

    /** 查询订单客户 */
    suspend fun findOrderCustomer(orderEntity: OrderEntity?): CustomerData? {
        return localDataSource.findOrderCustomer(orderEntity)
    }

    /** 查询购物车客户 */
    suspend fun findShoppingCartCustomer(
        tableId: Long,
        shoppingCartEntity: ShoppingCartEntity?
    ): CustomerData? {
        return localDataSource.findShoppingCartCustomer(tableId,shoppingCartEntity)
    }
}
