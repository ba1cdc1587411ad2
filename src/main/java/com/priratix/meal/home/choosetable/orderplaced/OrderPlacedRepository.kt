/*
 * Runs the actions on an order that has already been placed, passing them between a local store
 * and a remote service. Order flows and discounts are read from local data. Discount, table and
 * reminder changes go to the server first, but only when online and the order has a nonzero
 * onlineOrderId. They are saved locally only after a Results.Success. Offline, or for orders
 * without an online id, the local store is updated directly. A failure passes the Failure
 * description back inside a result object, or shows it as a toast.
 */
package com.priratix.meal.home.choosetable.orderplaced

import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import com.priratix.meal.home.base.ChangeDiscountResult
import com.priratix.meal.home.base.DiscountInfo
import com.priratix.meal.home.order.list.OrderDetail
import kotlinx.coroutines.flow.Flow

class OrderPlacedRepository(
    remoteDataSource: OrderPlacedRemoteDataSource,
    localDataSource: OrderPlacedLocalDataSource
) : BaseRepositoryBoth<OrderPlacedRemoteDataSource, OrderPlacedLocalDataSource>(remoteDataSource, localDataSource) {
    suspend fun flowOrder(orderId: Long): Flow<List<OrderEntity>> = localDataSource.flowOrder(orderId)

    suspend fun loadCurrentDiscount(orderId: Long): DiscountInfo = localDataSource.loadOrderDiscount(orderId)

    /**
     * A missing order or an onlineOrderId of 0 also falls back to a local save, so the server is
     * never asked about orders it cannot know.
     */
    suspend fun changeDiscount(orderId: Long, newDiscount: Double): ChangeDiscountResult {
        if (!localDataSource.isOnline()) return localDataSource.saveDiscount(orderId, newDiscount)
        val order = localDataSource.loadOrderById(orderId)
        if (order == null || order.onlineOrderId == 0L) {
            return localDataSource.saveDiscount(orderId, newDiscount)
        }
        val result = remoteDataSource.setOrderDiscount(order.onlineOrderId, newDiscount)
        if (result is Results.Success) {
            return localDataSource.saveDiscount(orderId, newDiscount)
        } else {
            return ChangeDiscountResult(false, (result as Results.Failure).desc)
        }
    }

    /**
     * There is no online check here: the remote clear is always attempted unless the table is
     * unknown. The local table state changes only after the server succeeds. The tableId is
     * returned on failure so the caller can see which table was involved.
     */
    suspend fun clearTableState(orderId: Long): TableClearResult {
        val tableId = localDataSource.findTableIdByOrderId(orderId)
        // -2 marks an order without a known table
        if (tableId == -2L) return TableClearResult(
            false,
            localDataSource.getString(R.string.meal_table_not_exist),
            tableId
        )
        val result = remoteDataSource.tableClearState(tableId)
        if (result is Results.Success) {
            localDataSource.clearTableState(tableId)
            return TableClearResult(true)
        } else {
            return TableClearResult(false, (result as Results.Failure).desc, tableId)
        }
    }

    /**
     * Offline, a missing order and an order with no online id all return state 1, the same code
     * checkOnlineOrderPayState gives an unpaid order, so callers carry on as usual.
     */
    suspend fun checkOrderPayState(orderId: Long): CheckRemoteOrderPayResult {
        if (!localDataSource.isOnline()) return CheckRemoteOrderPayResult(1)
        val order = localDataSource.loadOrderById(orderId)
        if (order == null || order.onlineOrderId == 0L) {
            return CheckRemoteOrderPayResult(1)
        }
        return checkOnlineOrderPayState(order)
    }

    /**
     * The server receives the order's current tableId and the new table.id. Results go out as
     * toasts rather than a return value.
     */
    suspend fun changeTable(orderId: Long, table: DiningTableEntity) {
        if (!localDataSource.isOnline()) {
            localDataSource.changeTable(orderId, table)
            return
        }
        val order = localDataSource.loadOrderById(orderId)
        if (order == null) {
            showToast(R.string.meal_order_not_exist)
            return
        }
        val result = remoteDataSource.changeTable(order.tableId, table.id)
        if (result is Results.Success) {
            localDataSource.changeTable(orderId, table)
        } else {
            showToast((result as Results.Failure).desc)
        }
    }

    /**
     * The order is loaded before the table check, but it is only used on the online path.
     */
    suspend fun reminderOrder(orderId: Long): ReminderOrderResult {
        val oldTable = localDataSource.loadTableByOrderId(orderId)
        val order = localDataSource.loadOrderById(orderId)
        if (oldTable == null) {
            return ReminderOrderResult(
                0,
                msg = localDataSource.getString(
                    R.string.meal_order_not_exist
                )
            )
        }
        // table use state 2 needs the account to be verified
        val accountNeedVerify = oldTable.useState == 2
        if (!localDataSource.isOnline()) {
            return localDataSource.reminderOrder(oldTable, accountNeedVerify)
        }
        // For orders known to the server, the pay state is checked first. State 2 (paid, order
        // already deleted) or 0 (check failed) stops the reminder, and that state and message are
        // passed through.
        if (order != null && order.onlineOrderId != 0L) {
            val remoteResult = checkOnlineOrderPayState(order)
            if (remoteResult.state != 1) {
                return ReminderOrderResult(remoteResult.state, msg = remoteResult.msg)
            }
        }
        val result = remoteDataSource.reminderOrder(oldTable.id, accountNeedVerify)
        if (result is Results.Success) {
            return localDataSource.reminderOrder(oldTable, accountNeedVerify)
        } else {
            return ReminderOrderResult(0, msg = (result as Results.Failure).desc)
        }
    }

    /**
     * Maps the remote paidStatus to a result code. If convertPayState gives 0, it returns 1
     * (unpaid). Any other value deletes the local order, resets its table and returns 2 with a
     * tip. A failed request returns 0.
     */
    private suspend fun checkOnlineOrderPayState(order: OrderEntity): CheckRemoteOrderPayResult {
        val result = remoteDataSource.getOrderDetail(order.onlineOrderId)
        if (result is Results.Success) {
            val syncOrderInfo = result.data.data
            if (OrderDetail.convertPayState(syncOrderInfo.paidStatus) == 0) return CheckRemoteOrderPayResult(
                1
            )
            localDataSource.deleteOrderAndResetTableState(order.id)
            return CheckRemoteOrderPayResult(
                2,
                localDataSource.getString(R.string.meal_order_pay_tips)
            )
        } else {
            return CheckRemoteOrderPayResult(
                0,
                (result as Results.Failure).desc
            )
        }
    }
}
