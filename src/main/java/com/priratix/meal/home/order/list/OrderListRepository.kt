/*
 * Carries out order-list operations by working either only on the local store or first on the
 * remote service, depending on the mode that localDataSource.isOnline() reports. Remote calls
 * return Results.Success or Results.Failure, and each failure's desc is passed back to the caller
 * inside a result object. Before several operations, the order's remote detail and product list
 * are pulled and merged into local storage. A tableId of -1 sends an order down the takeaway path;
 * any other value sends it down the table path. When the remote pay state disagrees with local
 * orderState 0, the local order is deleted and the caller's OrderEntity is changed in place.
 */
package com.priratix.meal.home.order.list

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import com.priratix.meal.home.choosetable.orderplaced.TableClearResult
import com.priratix.meal.home.choosetable.orderplaced.list.SideDishesState

/**
 * Each public method returns a result object carrying a state flag and a message instead of
 * throwing, apart from findTableInfo and paymentOrder, which show a toast and return null.
 */
class OrderListRepository(
    remoteDataSource: OrderListRemoteDataSource,
    localDataSource: OrderListLocalDataSource
) : BaseRepositoryBoth<OrderListRemoteDataSource, OrderListLocalDataSource>(
    remoteDataSource,
    localDataSource
) {

    //检查线上订单并写入到本地
    private suspend fun checkOnlineOrderDataAndMergeToLocal(
        order: OrderEntity,
        onlineTable: SyncTableData?
    ): RemoteOrderDetailMergeResult {
        // A non-null onlineTable means a dine-in order. Before merging, the local table must not
        // be held by a different order.
        if (onlineTable != null) {
            //有可能这里会出现订单存在，但是桌台状态不同步的情况
            val localTable = localDataSource.findTableInfo(order.tableId)
            // If the local table row is missing, the conflict check is skipped and the merge
            // continues.
            if (localTable != null) {
                if (localTable.useState != 0) {
                    //说明桌台被使用,但是订单id不是当前订单
                    if (!(localTable.orderId != -1L && localTable.orderId == order.id)) {
                        return RemoteOrderDetailMergeResult(false, localDataSource.getString(R.string.meal_table_exist_order_tips))
                    }
                }
            }
        }
        // Both the remote detail and the product list must succeed. The first failure's message is
        // returned as is.
        val remoteOrderDetails = requestRemoteOrderDetail(order.onlineOrderId)
        if (!remoteOrderDetails.state) {
            return RemoteOrderDetailMergeResult(false, remoteOrderDetails.msg)
        }
        // The non-null assertion relies on requestRemoteOrderDetail setting remoteOrderDetails
        // every time it returns state true.
        val remoteOrderDetail = remoteOrderDetails.remoteOrderDetails!!

        //在这种情况下订单如果是未支付的情况，那么订单是被删除掉的
        val payState = OrderDetail.convertPayState(remoteOrderDetail.paidStatus)
        // A nonzero converted pay state against local orderState 0 causes the local row to be
        // deleted. The entity is then set to orderState 1 and id -1, so a later loadOrderDetails
        // call takes the branch that reads products from the remote side without saving them.
        if (payState != 0 && order.orderState == 0) {
            //本地订单的收款状态不对,直接进行删除
            localDataSource.deleteOrderAndResetTableState(order.id)

            order.orderState = 1
            order.id = -1
            order.totalQuantity = remoteOrderDetail.totalNumber
            order.orderNo = ""
            return RemoteOrderDetailMergeResult(false, localDataSource.getString(R.string.meal_order_pay_tips))
        }

        // No table means the remote data is merged as a takeaway order.
        if (onlineTable == null) {
            localDataSource.mergeOnlineTakeAwayOrderDataToLocal(
                remoteOrderDetail,
                remoteOrderDetails.remoteProductList
            )
        } else {
            localDataSource.mergeOnlineTableOrderDataToLocal(
                onlineTable,
                remoteOrderDetail,
                remoteOrderDetails.remoteProductList
            )
        }

        return RemoteOrderDetailMergeResult(true)
    }

    /**
     * Converts the remote product list for display without storing it. It is used when the order
     * has no local id.
     */
    private suspend fun loadRemoteProductList(remoteOrderId: Long): RemoteProductListResult {
        val result = remoteDataSource.getOrderProductList(remoteOrderId)
        if (result is Results.Success) {
            val list =
                localDataSource.convertRemoteProductList(result.data.data.list)
            return RemoteProductListResult(true, list = list)
        } else {
            val failure: Results.Failure = result as Results.Failure
            return RemoteProductListResult(false, failure.desc)
        }
    }

    /**
     * The product list is requested only after the detail request succeeds, so a detail failure
     * makes a single call. The result is successful only when both calls succeed.
     */
    private suspend fun requestRemoteOrderDetail(onlineOrderId: Long): RemoteOrderDetails {
        val result = remoteDataSource.getOrderDetail(onlineOrderId)
        if (result is Results.Success) {
            val productListResult = remoteDataSource.getOrderProductList(onlineOrderId)

            if (productListResult is Results.Success) {
                val remoteOrderDetail = result.data.data
                val remoteProductList = productListResult.data.data.list

                return RemoteOrderDetails(
                    true,
                    remoteOrderDetails = remoteOrderDetail,
                    remoteProductList = remoteProductList
                )
            } else {
                val failure: Results.Failure = productListResult as Results.Failure
                return RemoteOrderDetails(false, failure.desc)
            }

        } else {
            val failure: Results.Failure = result as Results.Failure
            return RemoteOrderDetails(false, failure.desc)
        }

    }

    /**
     * Unlike the ByCheck variant, this does no table-conflict or pay-state check and always merges
     * the fetched data. It is used when the local order row does not exist yet.
     */
    private suspend fun requestRemoteTableWithOrderDetailsToLocal(order: OrderEntity): RemoteOrderDetailMergeResult {
        if (order.tableId != -1L) {
            val result = remoteDataSource.getTableDetails(order.tableId)

            if (result is Results.Success) {
                val remoteOrderDetails = requestRemoteOrderDetail(order.onlineOrderId)
                if (!remoteOrderDetails.state) {
                    return RemoteOrderDetailMergeResult(false, remoteOrderDetails.msg)
                }
                localDataSource.mergeOnlineTableOrderDataToLocal(
                    result.data.data,
                    remoteOrderDetails.remoteOrderDetails!!,
                    remoteOrderDetails.remoteProductList
                )

            } else {
                val failure: Results.Failure = result as Results.Failure
                return RemoteOrderDetailMergeResult(false, failure.desc)
            }
        } else {
            val remoteOrderDetails = requestRemoteOrderDetail(order.onlineOrderId)
            if (!remoteOrderDetails.state) {
                return RemoteOrderDetailMergeResult(false, remoteOrderDetails.msg)
            }
            localDataSource.mergeOnlineTakeAwayOrderDataToLocal(
                remoteOrderDetails.remoteOrderDetails!!,
                remoteOrderDetails.remoteProductList
            )
        }

        return RemoteOrderDetailMergeResult(true)
    }

    /**
     * Takeaway orders (tableId -1) go straight to the checked merge. Otherwise the remote table
     * must load first, and its failure message is returned if it does not.
     */
    private suspend fun requestRemoteTableWithOrderDetailsToLocalByCheck(order: OrderEntity): RemoteOrderDetailMergeResult {
        if (order.tableId == -1L) {
            return checkOnlineOrderDataAndMergeToLocal(order, null)
        } else {
            val result = remoteDataSource.getTableDetails(order.tableId)
            if (result is Results.Success) {
                return checkOnlineOrderDataAndMergeToLocal(order, result.data.data)
            } else {
                val failure: Results.Failure = result as Results.Failure
                return RemoteOrderDetailMergeResult(false, failure.desc)
            }
        }
    }

    /**
     * When offline, only the local store changes. When online, the remote change must succeed
     * before the local one, so a remote failure leaves local data untouched.
     */
    suspend fun changeTable(
        orderEntity: OrderEntity,
        table: DiningTableEntity,
        position: Int
    ): OrderTableChangeState {
        if (!localDataSource.isOnline()) {
            return localDataSource.changeTable(orderEntity, table, position)
        }

        // The remote call receives the order's current tableId and the target table's id.
        val result = remoteDataSource.changeTable(orderEntity.tableId, table.id)
        if (result is Results.Success) {
            return localDataSource.changeTable(orderEntity, table, position)
        } else {
            val failure: Results.Failure = result as Results.Failure
            // The failure result keeps the original order id and list position, so the caller can
            // find the row that was not changed.
            return OrderTableChangeState(false, orderEntity.id, position, failure.desc)
        }
    }

    /**
     * Returns success without any request when the order has no online id (0) or the app is
     * offline. Otherwise it applies the same pay-state rule as the merge check, but fetches only
     * the detail.
     */
    suspend fun checkOrderPayState(order: OrderEntity): CheckOrderPayResult {

        if (order.onlineOrderId == 0L) {
            //没有线上订单,直接返回成功
            return CheckOrderPayResult(true)
        }

        if (!localDataSource.isOnline()) {
            return CheckOrderPayResult(true)
        }

        val result = remoteDataSource.getOrderDetail(order.onlineOrderId)
        if (result is Results.Success) {
            //在这种情况下订单如果是未支付的情况，那么订单需要被删除掉
            val remoteOrderDetail = result.data.data
            val payState = OrderDetail.convertPayState(remoteOrderDetail.paidStatus)
            // Same mismatch rule as in checkOnlineOrderDataAndMergeToLocal: the local row is
            // deleted and the caller's entity is reset to orderState 1, id -1 and an empty
            // orderNo.
            if (payState != 0 && order.orderState == 0) {
                //本地订单的支付状态不对,直接进行删除,这里只需要删除订单
                localDataSource.deleteOrderAndResetTableState(order.id)

                order.orderState = 1
                order.id = -1
                order.totalQuantity = remoteOrderDetail.totalNumber
                order.orderNo = ""
                return CheckOrderPayResult(false, localDataSource.getString(R.string.meal_order_pay_tips))
            }
            return CheckOrderPayResult(true)
        } else {
            val failure: Results.Failure = result as Results.Failure
            return CheckOrderPayResult(false, failure.desc)
        }
    }

    /**
     * A tableId of -1 means there is no table, so the method reports success without a request.
     */
    suspend fun clearTableState(tableId: Long): TableClearResult {
        if (tableId == -1L) {
            return TableClearResult(true)
        }
        val result = remoteDataSource.tableClearState(tableId)
        if (result is Results.Success) {
            //线上清台成功后同步清除本地桌台状态
            localDataSource.clearTableState(tableId)
            return TableClearResult(true)
        } else {
            val failure: Results.Failure = result as Results.Failure
            // The failure result includes the tableId so the caller knows which table is still not
            // cleared.
            return TableClearResult(false, failure.desc, tableId)
        }
    }

    /**
     * The products for the preview come from the local store when the order has a local id.
     * Otherwise they are fetched remotely and converted, and a fetch failure ends the method
     * before any bitmap is drawn.
     */
    suspend fun createTicketPreviewBitmap(
        orderEntity: OrderEntity,
        serverCharge: Double,
        wipedZeroPrice: Double
    ): OrderTicketResult {

        //先查询订单对应的菜品并进行展示
        //进行小票预览
        val list = if (orderEntity.id != -1L) {
            localDataSource.loadOrderProductList(orderEntity.id, orderEntity.tableId)
        } else {
            val result = loadRemoteProductList(orderEntity.onlineOrderId)
            if (!result.state) {
                return OrderTicketResult(false, result.msg)
            }
            result.list
        }

        val tickerBitmap = localDataSource.createTicketPreviewBitmap(
            orderEntity,
            list,
            serverCharge,
            wipedZeroPrice
        )
        return OrderTicketResult(true, bitmap = tickerBitmap)
    }

    /**
     * When online, the order and table are synced with checks before the local lookup. A sync
     * failure shows a toast and returns null, the same value returned when the table is missing
     * locally.
     */
    suspend fun findTableInfo(order: OrderEntity): DiningTableEntity? {
        if (!localDataSource.isOnline()) {
            return localDataSource.findTableInfo(order.tableId)
        }
        val result = requestRemoteTableWithOrderDetailsToLocalByCheck(order)
        if (!result.state) {
            showToast(result.msg)
            return null
        }
        return localDataSource.findTableInfo(order.tableId)
    }

    /**
     * Four cases depend on orderState being 0 or not and on id being -1 or not. Only the
     * orderState 0 cases write remote data to the local store.
     */
    suspend fun loadOrderDetails(order: OrderEntity): LocalOrderDetails {
        if (order.orderState == 0) {
            if (order.id == -1L) {
                //说明这个本地订单不存在,因此需要从线上获取订单详情等
                //从线上下拉订单基础信息,以及桌台信息等
                val result = requestRemoteTableWithOrderDetailsToLocal(order)
                if (!result.state) {
                    return LocalOrderDetails(false, result.msg)
                }
                // After the merge, the new local row is found by online id, and its id, orderNo
                // and totalQuantity are copied into the caller's entity. If no row is found, id
                // stays -1 and the product lookup runs with -1.
                val currentOrder = localDataSource.loadOrderByOnlineOrderId(order.onlineOrderId)
                if (currentOrder != null) {
                    order.id = currentOrder.id
                    order.orderNo = currentOrder.orderNo
                    order.totalQuantity = currentOrder.totalQuantity
                }

                val list = loadOrderProductList(order.id)
                return LocalOrderDetails(true, orderDetails = order, orderProductList = list)
            } else {
                //说明本地订单也存在
                val existProductList = localDataSource.checkOrderHasProduct(order.id)
                if (existProductList) {
                    //从本地获取菜品列表
                    val list = loadOrderProductList(order.id)
                    return LocalOrderDetails(true, orderDetails = order, orderProductList = list)
                } else {
                    //线上获取数据
                    val result = remoteDataSource.getOrderProductList(order.onlineOrderId)
                    if (result is Results.Success) {
                        localDataSource.saveRemoteProductListToLocal(
                            order,
                            result.data.data.list
                        )
                        //请求到之后重新计算菜品数量
                        order.totalQuantity =
                            (localDataSource.loadOrderProductListSize(order.id) ?: 0)
                        val list = loadOrderProductList(order.id)
                        return LocalOrderDetails(true, orderDetails = order, orderProductList = list)
                    } else {
                        val failure: Results.Failure = result as Results.Failure
                        return LocalOrderDetails(false, failure.desc)
                    }
                }

            }
        } else {
            // For a nonzero orderState with no local row, the products are read remotely and
            // converted for display only. Nothing is saved.
            if (order.id == -1L) {
                //线上获取菜品列表
                val result = remoteDataSource.getOrderProductList(order.onlineOrderId)
                if (result is Results.Success) {
                    val remoteProductList =
                        localDataSource.convertRemoteProductList(result.data.data.list)
                    return LocalOrderDetails(true, orderDetails = order, orderProductList = remoteProductList)
                } else {
                    val failure: Results.Failure = result as Results.Failure
                    return LocalOrderDetails(false, failure.desc)
                }

            } else {
                //说明本地订单也存在
                //从本地获取菜品列表
                val list = loadOrderProductList(order.id)
                return LocalOrderDetails(true, orderDetails = order, orderProductList = list)

            }

        }
    }

    /**
     * Reads products only from the local store, with no remote fallback.
     */
    suspend fun loadOrderProductList(orderId: Long): List<OrderProductEntity> {
        return localDataSource.loadOrderProductList(orderId)
    }

    /**
     * The work mode is simply the online flag, where true means online.
     */
    suspend fun loadWorkMode(): Boolean {
        return localDataSource.isOnline()
    }

    fun observerHasNewOrder(): LiveData<String> {
        return localDataSource.observerHasNewOrder()
    }

    /**
     * When offline, the same entity is returned unchanged. When online, it is synced with checks
     * and then reloaded by online id. The result is null on sync failure (after a toast) or when
     * no local row matches.
     */
    suspend fun paymentOrder(order: OrderEntity): OrderEntity? {
        if (!localDataSource.isOnline()) {
            return order
        }
        val result = requestRemoteTableWithOrderDetailsToLocalByCheck(order)
        if (!result.state) {
            showToast(result.msg)
            return null
        }
        return localDataSource.loadOrderByOnlineOrderId(order.onlineOrderId)
    }

    /**
     * A sync with checks runs only for orders that have an online id while online. After that, the
     * table must exist locally.
     */
    suspend fun reminderOrder(order: OrderEntity): ReminderOrderResult {

        if (order.onlineOrderId != 0L && localDataSource.isOnline()) {
            val result = requestRemoteTableWithOrderDetailsToLocalByCheck(order)
            if (!result.state) {
                return ReminderOrderResult(false, msg = result.msg)
            }
        }

        val tableInfo = localDataSource.findTableInfo(order.tableId)
            ?: return ReminderOrderResult(false, msg = localDataSource.getString(R.string.meal_order_not_exist))

        // The reminder flag is true only when the table's useState is 2. The same flag is sent to
        // the remote service and to the local store.
        val isRemind = tableInfo.useState == 2
        // The mode is checked again here because offline orders, and orders without an online id,
        // reach this point without a sync.
        if (!localDataSource.isOnline()) {
            return localDataSource.reminderOrder(tableInfo, isRemind)
        }
        val result = remoteDataSource.reminderOrder(tableInfo.id, isRemind)
        if (result is Results.Success) {
            return localDataSource.reminderOrder(tableInfo, isRemind)
        } else {
            val failure: Results.Failure = result as Results.Failure
            return ReminderOrderResult(false, msg = failure.desc)
        }
    }

    /**
     * The PagingConfig arguments are pageSize 50, prefetchDistance 30, placeholders off and
     * initialLoadSize 50, with a null initial key. The factory builds a new OrderListPagingSource
     * each time paging invalidates.
     */
    fun searchOrder(search: OrderListSearch): Pager<Int, OrderEntity> {

        return Pager(
            PagingConfig(50, 30, false, 50),
            null
        ) {
            OrderListPagingSource(search, remoteDataSource, localDataSource)
        }
    }

    /**
     * The remote call is skipped when either print flag is set or the order has no online id (0).
     * Otherwise the remote call must not fail before the local update.
     */
    suspend fun setSideDishes(order: OrderEntity): SideDishesState {
        if (order.printTableOrder || order.printKitchenOrder || order.onlineOrderId == 0L) {
            return localDataSource.setSideDishes(order)
        } else {
            val result = remoteDataSource.setSideDishes(order.onlineOrderId)
            // Only a Failure stops the local update. Any other result moves on to setting the side
            // dishes locally.
            if (result is Results.Failure) {
                return SideDishesState(false, result.desc)
            }
            return localDataSource.setSideDishes(order)
        }

    }

}
