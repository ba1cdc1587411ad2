/*
 * Gives the order list screen its local data access by wrapping a store repository. It reads
 * orders, order products, dining tables and store settings from the order and store databases, and
 * it writes back table states, table changes and online orders merged into local data. Most
 * methods hand straight off to the repository or a DAO, and a few return small result objects. The
 * only in-memory state is the last "first order" and a one-shot LiveData. setFirstOrder compares
 * each new first order with that last one and posts the online order number when it changed, and
 * observers get it through observerHasNewOrder.
 */
package com.priratix.meal.home.order.list

import android.app.Application
import android.graphics.Bitmap
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import com.priratix.meal.home.choosetable.orderplaced.list.SideDishesState
import datasource.LocalDataSource

/**
 * The Application is used only by getString for resource lookups, and every data operation goes
 * through storeRepository.
 */
class OrderListLocalDataSource(private val app: Application, private val storeRepository: CommonStoreRepository) :
    LocalDataSource {

    suspend fun getStoreMoney(): MoneyEntity? {
        return storeRepository.getStoreMoney()
    }

    suspend fun isOnline(): Boolean {
        return storeRepository.getWorkMode()
    }

    suspend fun loadOrderByOnlineOrderId(onlineOrderId: Long): OrderEntity? {
        return storeRepository.getOrderDB().orderDao().findByOnlineOrderId(onlineOrderId)
    }

    /**
     * Counts through the DAO's NotResturn size query, and a null count is passed on to the caller
     * unchanged.
     */
    suspend fun loadOrderProductListSize(orderId: Long): Int? {
        return storeRepository.getOrderDB().orderProductDao().getNotResturnSizeByOrderId(orderId)
    }

    suspend fun loadOrderProductList(orderId: Long): List<OrderProductEntity> {
        // A null DAO result becomes an empty list, so this overload never returns null.
        return storeRepository.getOrderDB().orderProductDao().findNotResturnByOrderId(orderId) ?: emptyList()
    }

    suspend fun createTicketPreviewBitmap(
        orderEntity: OrderEntity,
        orderProductList: List<OrderProductEntity>?,
        serverCharge: Double,
        wipedZeroPrice: Double,
    ): Bitmap? {
        // The trailing null is passed to the repository for its last parameter.
        return storeRepository.createTicketPreviewBitmap(orderEntity, orderProductList, serverCharge, wipedZeroPrice, null)
    }

    suspend fun convertRemoteProductList(remoteData: List<SyncTempOrderData>?): List<OrderProductEntity>? {
        return storeRepository.convertRemoteProductList(remoteData)
    }

    suspend fun loadStoreSettings(): StoreSettingsEntity? {
        return storeRepository.getStoreSettings()
    }

    /**
     * A call with only orderId resolves to the single-argument overload above, because Kotlin
     * prefers the candidate that needs no default values, so this one runs only when tableId is
     * given explicitly.
     */
    suspend fun loadOrderProductList(orderId: Long, tableId: Long = -2L): List<OrderProductEntity>? {
        return storeRepository.loadOrderProductList(orderId, tableId, true)
    }

    suspend fun mergeOnlineTableOrderDataToLocal(
        onlineTable: SyncTableData,
        onlineOrderDetails: SyncOrderDetail,
        onlineProductList: List<SyncTempOrderData>?,
    ) {
        // If no local table has the online table's id, the online table is saved and the returned
        // entity is used, so olTable is never null here.
        val olTable = findTableInfo(onlineTable.id) ?: storeRepository.saveTableAsReturn(onlineTable)
        // useState 0 is free, and 2 or 3 is ordered, where reminderOrder sets 3 when reminded and
        // 2 otherwise. Any other value leaves local data untouched.
        when (olTable.useState) {
            // Free table: save the online order as a local one
            0 -> {
                storeRepository.saveOrderedStateDataOnlineToLocal(onlineTable, onlineOrderDetails, onlineProductList)
            }
            // Ordered table: merge the online order into the local one
            2, 3 -> {
                storeRepository.mergeOnlineOrderToLocal(olTable, onlineTable, onlineOrderDetails, onlineProductList)
            }
            else -> {
                // do nothing
            }
        }
        // Reloads the order only to log the remote and local product counts. findAllByOrderId
        // counts every product, unlike the NotResturn queries.
        val orderB = storeRepository.getOrderDB().orderDao().findByOnlineOrderId(onlineOrderDetails.id)
        val ltSize = if (orderB != null) {
            storeRepository.getOrderDB().orderProductDao().findAllByOrderId(orderB.id)?.size ?: 0
        } else {
            0
        }
        LogUtil.d(" remote product list ${onlineProductList?.size}   local: $ltSize ")
    }

    suspend fun mergeOnlineTakeAwayOrderDataToLocal(
        onlineOrderDetails: SyncOrderDetail,
        onlineProductList: List<SyncTempOrderData>?,
    ) {
        // Runs inside the repository's store and order transaction, ignoring both lambda arguments
        // and passing null where a table would go.
        storeRepository.runInStoreAndOrderTransaction { _, _ ->
            storeRepository.createLocalOrderAsRemoteOrder(null, onlineOrderDetails, onlineProductList)
        }
    }

    suspend fun reminderOrder(tableEntity: DiningTableEntity, isReminder: Boolean): ReminderOrderResult {
        // Mutates the caller's entity before saving it. The result always reports true, because a
        // failed update propagates as an exception instead of returning false.
        tableEntity.useState = if (isReminder) {
            3
        } else {
            2
        }
        storeRepository.getStoreDB().diningTableDao().update(tableEntity)
        return ReminderOrderResult(true, isReminder)
    }

    suspend fun changeTable(orderEntity: OrderEntity, table: DiningTableEntity, position: Int): OrderTableChangeState {
        storeRepository.changeOrderTable(orderEntity, table)
        // Echoes position so the caller can update the matching list item.
        return OrderTableChangeState(true, orderEntity.id, position)
    }

    suspend fun convertRemoteToLocalOrder(remoteOrder: OrderDetail, moneyHead: Boolean): OrderEntity {
        // Builds an unsaved entity with id -1, which setSideDishes and
        // deleteOrderAndResetTableState treat as "not in the database". A remote table id of 0
        // becomes -1. All three total fields are totalPrice plus shippingFee, for example 100.0 +
        // 5.0 = 105.0. A null wipedChange gives 0.0, a null cookInformed gives false, and a
        // missing customer gives id 0 and an empty name.
        return OrderEntity(
            -1,
            remoteOrder.posOrderNo,
            OrderDetail.convertPayState(remoteOrder.paidStatus),
            -2L,
            if (remoteOrder.table.id == 0L) -1L else remoteOrder.table.id,
            remoteOrder.totalNumber,
            remoteOrder.totalBasePrice,
            remoteOrder.totalPrice,
            remoteOrder.totalPrice + remoteOrder.shippingFee,
            remoteOrder.totalPrice + remoteOrder.shippingFee,
            remoteOrder.totalPrice + remoteOrder.shippingFee,
            remoteOrder.totalTaxPrice,
            remoteOrder.wipedChange ?: 0.0,
            remoteOrder.paidPrice,
            0.0,
            remoteOrder.serviceRate,
            remoteOrder.serviceCharge,
            remoteOrder.currency.id,
            remoteOrder.currency.name,
            moneyHead,
            remoteOrder.currency.exchangeRate,
            remoteOrder.currency.decimals,
            remoteOrder.dayIndex,
            storeRepository.convertCreateTime(remoteOrder.orderDateTime),
            0,
            0,
            "",
            false,
            remoteOrder.cookInformed ?: false,
            remoteOrder.saler.id,
            remoteOrder.saler.cellphone,
            "",
            remoteOrder.table.name,
            0,
            0,
            "",
            "",
            true,
            false,
            remoteOrder.customer?.id ?: 0L,
            remoteOrder.customer?.name ?: "",
            "",
            remoteOrder.shipperId,
            remoteOrder.shipperName,
            remoteOrder.shippingDate,
            remoteOrder.shippingAddress,
            remoteOrder.shippingMemo,
            remoteOrder.shippingFee,
            remoteOrder.shippingType,
            remoteOrder.shippingNo,
            remoteOrder.receiverName,
            remoteOrder.receiverPhone,
            remoteOrder.id,
            remoteOrder.orderNo,
            false,
            remoteOrder.discount
        )
    }

    suspend fun clearTableState(tableId: Long) {
        // An unknown table id returns silently without any write.
        val table = findTableInfo(tableId) ?: return
        table.useState = 0
        storeRepository.getStoreDB().diningTableDao().update(table)
    }

    suspend fun findTableInfo(tableId: Long): DiningTableEntity? {
        return storeRepository.getStoreDB().diningTableDao().find(tableId)
    }

    suspend fun deleteOrderAndResetTableState(orderId: Long) {
        // Skips the -1 id used for unsaved orders, since there is nothing to delete.
        if (orderId != -1L) {
            storeRepository.deleteOrderAndResetTableState(orderId)
        }
    }

    suspend fun setSideDishes(order: OrderEntity): SideDishesState {
        // The flag is always set on the passed object, but it is persisted only for an order that
        // already has a real id.
        order.printKitchenOrder = true
        if (order.id != -1L) {
            storeRepository.getOrderDB().orderDao().update(order)
        }
        return SideDishesState(true)
    }

    suspend fun checkOrderHasProduct(orderId: Long): Boolean {
        return storeRepository.getOrderDB().orderProductDao().checkOrderHasProduct(orderId) > 0
    }

    /**
     * Holds the previous first order. It stays null until the first non-null call, so the first
     * call only records and never posts.
     */
    private var lastFirstOrder: OrderEntity? = null

    fun setFirstOrder(order: OrderEntity?) {
        val id = order?.id
        val orderNo = order?.orderNo
        val onlineOrderId = order?.onlineOrderId
        val onlineOrderNo = order?.onlineOrderNO
        LogUtil.d("set first order, id: " + id + ", posNo:" + orderNo + " , onlineId:" + onlineOrderId +
                          ", onlineNo:" + onlineOrderNo + "，   --  has last order: ${lastFirstOrder != null}")
        // A null order changes nothing. For example, going from online number "A" to "B" posts
        // "B", while "A" followed by "A" posts nothing.
        order?.let {
            if (lastFirstOrder != null && lastFirstOrder?.onlineOrderNO != it.onlineOrderNO) {
                // 有新单
                _hasNewOrderLiveData.postValue(it.onlineOrderNO)
            }
            lastFirstOrder = it
        }
    }

    /**
     * postValue lets setFirstOrder run off the main thread, and SingleLiveEvent is the type used
     * for one-shot delivery.
     */
    private val _hasNewOrderLiveData = SingleLiveEvent<String>()

    fun observerHasNewOrder(): LiveData<String> {
        return _hasNewOrderLiveData
    }

    suspend fun saveRemoteProductListToLocal(order: OrderEntity, remoteProductList: List<SyncTempOrderData>?) {
        storeRepository.createLocalOrderProductListAsOnlineOrderProductList(order, remoteProductList)
    }

    suspend fun searchLocalOrder(search: OrderListSearch, page: Int, limit: Int): List<OrderEntity>? {
        val store = loadStoreSettings()
        // Converts minutes to milliseconds, so 30 becomes 1,800,000. Missing settings or a null
        // value give 0.
        val orderDisplayTime = (store?.orderDisplayMinutes ?: 0L) * 60 * 1000
        // Pages start at 1, so page 3 with limit 20 gives an offset of 40. The current time and
        // the display window are passed so the query can apply its time filter.
        return storeRepository.getOrderDB().orderDao().findAllBySearchOfflineOrderNew(
            search.searchType, search.keyword, search.startTime, search.endTime,
            (page - 1) * limit, limit, System.currentTimeMillis(), orderDisplayTime,
        )
    }

    /**
     * Marked suspend but only performs a synchronous resource lookup.
     */
    suspend fun getString(@StringRes resId: Int): String {
        return app.getString(resId)
    }


}
