/*
 * Keeps the local room and table store in step with the remote store service, then answers every
 * table query from local data. The public fetchRoomList, when forced and online, refreshes rooms
 * if they are due and pulls all store tables. It then either builds an order snapshot for each
 * table, refreshing the product catalogue first if needed, or reconciles each table's status
 * against local orders. The result is merged locally and a sync date is recorded. refreshTableData
 * does the same for a single table, and any non-success remote result just skips its step.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import com.priratix.commonbusiness.data.SyncStateOrderedData
import com.priratix.commonbusiness.data.SyncStateTakenData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTableOrderData
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.Results
import com.priratix.meal.R
import com.priratix.meal.home.order.list.OrderDetail

/**
 * Both data sources are handed to the base class, and every method here reaches them through its
 * remoteDataSource and localDataSource properties.
 */
class ChooseTableListRepository(
    remoteDataSource: ChooseTableListRemoteDataSource,
    localDataSource: ChooseTableListLocalDataSource,
) : BaseRepositoryBoth<ChooseTableListRemoteDataSource, ChooseTableListLocalDataSource>(
    remoteDataSource, localDataSource
) {
    /**
     * state is used only to filter the local room load, and isChangeTable is passed on to the
     * snapshot builder. The returned RoomState is always flagged true with an empty message, even
     * when the remote fetch failed.
     */
    suspend fun fetchRoomList(state: Int, isForce: Boolean, isChangeTable: Boolean): RoomState {
        if (isForce && localDataSource.isOnline()) {
            // Rooms are refreshed before tables, and the call does nothing unless
            // checkNeedUpdateRoomList says an update is due.
            fetchRoomList()
            when (val results = remoteDataSource.fetchStoreTables()) {
                is Results.Success -> {
                    // A null list becomes empty, so nothing is merged, but the sync date below is
                    // still saved.
                    val list = results.data.data.list ?: emptyList()
                    if (localDataSource.isSyncTableProductList()) {
                        // This runs before the snapshots are built, so it finishes before any
                        // table order data is merged.
                        if (localDataSource.checkNeedUpdateProductList()) {
                            downloadRemoteProductList()
                        }
                        // Tables whose snapshot comes back null are left out of this merge
                        // entirely.
                        val tableOrders = getOnlineTableOrderDataForList(list, isChangeTable)
                        localDataSource.mergeOnlineTableOrderDataToLocal(tableOrders)
                    } else {
                        checkOnlineOrderAndMergeOnlineTableListToLocal(list)
                    }
                    // This is reached only after a successful table fetch; a failed fetch leaves
                    // the sync date untouched.
                    localDataSource.saveSyncDate(2)
                }
                else -> {
                }
            }
        }
        // This runs whether or not a remote refresh happened, so offline calls still get the
        // cached rooms.
        val roomList = localDataSource.loadRoomList(state)
        return RoomState(true, "", roomList.toMutableList())
    }

    private suspend fun fetchRoomList() {
        if (!localDataSource.checkNeedUpdateRoomList()) {
            return
        }
        when (val results = remoteDataSource.fetchStoreRooms()) {
            is Results.Success -> {
                val list = results.data.data.list
                localDataSource.saveRoomList(list)
            }
            else -> {
            }
        }
    }

    /**
     * Returns true only when the local order exists, has a nonzero online id and orderState 0, the
     * remote lookup succeeds, and convertPayState is nonzero. In that case the local order is
     * deleted and its table reset before returning.
     */
    private suspend fun checkLocalOrderIsPaidByRemote(localOrderId: Long): Boolean {
        //本地关联线上订单且未支付时，查询线上订单是否已支付
        val dbOrder = localDataSource.loadOrder(localOrderId)
        if (dbOrder != null
            && dbOrder.onlineOrderId != 0L && dbOrder.orderState == 0) {
            when (val results = remoteDataSource.getOrderDetail(dbOrder.onlineOrderId)) {
                is Results.Success -> {
                    if (OrderDetail.convertPayState(results.data.data.paidStatus) != 0) {//已支付
                        localDataSource.deleteOrderAndResetTableState(dbOrder.id)
                        return true
                    }
                }
                else -> {
                }
            }
        }
        return false
    }

    /**
     * Each SyncTableData passed in may have its tableStatus changed to 0 in place, so the merge at
     * the end writes the adjusted status.
     */
    private suspend fun checkOnlineOrderAndMergeOnlineTableListToLocal(tableList: List<SyncTableData>) {
        tableList.forEach {
            if (it.tableStatus == 2 || it.tableStatus == 3) {
                //判断本地关联订单的状态
                val dbOrder = localDataSource.loadOrderAsOnlineOrderId(it.orderId)
                // A remote status of 2 or 3 with a local order in state 1 gets cleared on the
                // server, and only a successful clear changes the status locally.
                if (dbOrder != null && dbOrder.orderState == 1) {
                    when (remoteDataSource.tableClearState(it.id)) {
                        is Results.Success -> {
                            it.tableStatus = 0
                        }
                        else -> {
                        }
                    }
                } else if (dbOrder != null && dbOrder.isDelete) {//本地为已删除订单
                    //删除订单
                    when (val result = remoteDataSource.deleteOrder(it.orderId)) {
                        is Results.Success -> {
                            //更新线上餐桌状态
                            if (result.data.data.fails.isEmpty()) {//删除成功
                                it.tableStatus = 0
                            }
                        }
                        else -> {
                        }
                    }
                }
            } else if (it.tableStatus == 0
                || it.tableStatus == 4
            ) {
                // For status 0 or 4, a local table still in useState 2 or 3 has its order checked.
                // If that order was paid remotely, it is deleted before this table is merged.
                val dbTable = localDataSource.loadTable(it.id)
                if (dbTable != null && (dbTable.useState == 2 || dbTable.useState == 3)) {
                    checkLocalOrderIsPaidByRemote(dbTable.orderId)
                }
            }
            // The merge runs for every table, including ones whose remote calls failed and kept
            // their original status.
            localDataSource.mergeOnlineTableToLocal(it)
        }
    }

    /**
     * Categories are fetched first, then products. If either call fails, the method returns early,
     * and categories may already be saved without products.
     */
    private suspend fun downloadRemoteProductList() {
        when (val categories = remoteDataSource.getCategories()) {
            is Results.Success -> {
                localDataSource.saveCategoryList(categories.data.data.list)
            }
            else -> return
        }
        when (val products = remoteDataSource.getProductList()) {
            is Results.Success -> {
                localDataSource.saveProductList(products.data.data.list)
            }
            else -> return
        }
        // The sync date is written only when both downloads succeed.
        localDataSource.saveSyncDate(0)
    }

    private suspend fun getOnlineTableOrderData(
        onlineTable: SyncTableData,
        isChangeTable: Boolean
    ): SyncTableOrderData? {
        // The switch is on the status string, not the numeric tableStatus. "Paid" maps to 4,
        // "Taken" to 1, "Urged" or "Ordered" to 2, and anything else to 0, with the table itself
        // as the payload for 4 and 0.
        return when (onlineTable.status) {
            "Paid" -> SyncTableOrderData(
                onlineTable,
                4,
                onlineTable
            )
            "Taken" -> {
                // The early return skips the remote fetch and yields null, so the table is left
                // out of the merge.
                if (isChangeTable) {//如果是换桌的情况已占用不进行下一步操作
                    return null
                }
                when (val results = remoteDataSource.getTempOrderDetail(onlineTable.id)) {
                    is Results.Success -> SyncTableOrderData(
                        onlineTable,
                        1,
                        SyncStateTakenData(
                            results.data.data.order,
                            results.data.data.list
                        )
                    )
                    else -> null
                }
            }
            "Urged", "Ordered" -> {
                if (isChangeTable) {//如果是换桌的情况就餐中不进行下一步操作
                    return null
                }
                // Order detail is looked up by orderId but the product list by table id, and both
                // must succeed to produce a snapshot.
                when (val results = remoteDataSource.getOrderDetail(onlineTable.orderId)) {
                    is Results.Success -> {
                        when (val results1 = remoteDataSource.getOrderProductList(onlineTable.id)) {
                            is Results.Success -> SyncTableOrderData(
                                onlineTable,
                                2,
                                SyncStateOrderedData(
                                    results.data.data,
                                    results1.data.data.list
                                )
                            )
                            else -> null
                        }
                    }
                    else -> null
                }
            }
            else -> SyncTableOrderData(onlineTable, 0, onlineTable)
        }
    }

    private suspend fun getOnlineTableOrderDataForList(
        tableList: List<SyncTableData>,
        isChangeTable: Boolean
    ): List<SyncTableOrderData> {
        // Example: for three tables where one is "Taken" and isChangeTable is true, the list holds
        // two entries.
        val list = mutableListOf<SyncTableOrderData>()
        tableList.forEach {
            getOnlineTableOrderData(it, isChangeTable)?.let { data ->
                list.add(data)
            }
        }
        return list
    }

    /**
     * This is a local read only; no remote sync happens here.
     */
    suspend fun loadTableListData(data: SearchTableData): List<TableData> {
        return localDataSource.loadTableListData(data)
    }

    /**
     * The input is returned unchanged when offline or when the table detail fetch fails.
     */
    suspend fun refreshTableData(data: TableData): TableData {
        if (!localDataSource.isOnline()) {
            return data
        }
        when (val results = remoteDataSource.getTableDetails(data.tableData.id)) {
            is Results.Success -> {
                var isPaid = false
                // The paid check runs only when the remote status is neither "Ordered" nor "Urged"
                // and the local useState is 2 or 3.
                if (results.data.data.status != "Ordered"
                    && results.data.data.status != "Urged"
                ) {
                    if (data.tableData.useState == 2 ||
                        data.tableData.useState == 3
                    ) {//备用订单状态检测
                        val result = checkLocalOrderIsPaidByRemote(data.tableData.orderId)
                        if (result) {
                            isPaid = true
                        }
                    }
                }
                // isChangeTable is false here, so "Taken" and ordered tables always fetch their
                // order data.
                val table = getOnlineTableOrderData(results.data.data, false)
                if (table != null) {
                    localDataSource.mergeOnlineTableOrderDataToLocal(table)
                }
                // The table is reloaded after the merge, so it reflects the merged and any
                // deleted-order state.
                val newTable = localDataSource.loadTableAsData(data.tableData.id)
                // When paid, the caller's object is also overwritten in place and a toast is
                // shown; newTable is returned in both cases.
                if (isPaid) {
                    //把旧的桌子和数据都替换掉
                    data.tableData = newTable.tableData
                    data.tableUseTime = newTable.tableUseTime
                    data.tablePrice = newTable.tablePrice
                    showToast(R.string.meal_order_pay_tips)
                }
                return newTable
            }
            else -> {
            }
        }
        return data
    }

}
