/*
 * Reads and updates a placed order, its dining table and its discount through the store
 * repository, which holds separate store and order databases. Most methods first fetch the order
 * by id, then reach its table through the order's tableId in the store database. A discount change
 * runs in one transaction across both databases. Its result also carries the store's sale discount
 * flag. The class keeps no state beyond the application and the repository.
 */
package com.priratix.meal.home.choosetable.orderplaced

import android.app.Application
import androidx.annotation.StringRes
import datasource.LocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import com.priratix.meal.home.base.ChangeDiscountResult
import com.priratix.meal.home.base.DiscountInfo
import kotlinx.coroutines.flow.Flow

class OrderPlacedLocalDataSource(
    private val app: Application,
    private val storeRepository: CommonStoreRepository
) : LocalDataSource {

    suspend fun getString(@StringRes resId: Int) = app.getString(resId)

    suspend fun isOnline(): Boolean {
        return storeRepository.getWorkMode()
    }

    suspend fun flowOrder(orderId: Long): Flow<List<OrderEntity>> =
        storeRepository.getOrderDB().orderDao().findAllAsFlow(orderId)

    suspend fun loadOrderById(orderId: Long): OrderEntity? =
        storeRepository.getOrderDB().orderDao().find(orderId)

    /**
     * Returns -2 when no order has this id, so callers can tell a missing order apart from a real
     * tableId.
     */
    suspend fun findTableIdByOrderId(orderId: Long): Long {
        val order = storeRepository.getOrderDB().orderDao().find(orderId)
        return order?.tableId ?: -2L
    }

    suspend fun saveDiscount(orderId: Long, newDiscount: Double): ChangeDiscountResult {
        // The order and cart discounts change inside one transaction across the store and order
        // databases. If the order is missing, the block ends with no writes and the result below
        // reports failure.
        var saved = false
        storeRepository.runInStoreAndOrderTransaction { storeDB, orderDB ->
            val order = orderDB.orderDao().find(orderId) ?: return@runInStoreAndOrderTransaction
            storeRepository.updateOrderDiscount(orderDB, order, newDiscount)
            saved = true
            val diningTable = storeDB.diningTableDao().find(order.tableId)
            // The cart discount changes only when the table still points at this order and has a
            // cart. A cart id of -1 means the table has none. A table that now belongs to another
            // order keeps its cart untouched.
            if (diningTable != null && (diningTable.orderId == orderId) && (diningTable.shoppingCartId != -1L)) {
                val shoppingCart = orderDB.shoppingCartDao().find(diningTable.shoppingCartId)
                if (shoppingCart != null) {
                    storeRepository.updateShoppingCartDiscount(orderDB, shoppingCart, newDiscount)
                }
            }
        }
        // The flag is read after the transaction, so success and failure both carry the current
        // setting; on failure the discount is reported as 0.0.
        val enable = loadDiscountEnableState()
        if (!saved) return ChangeDiscountResult(false, getString(R.string.meal_order_not_exist), DiscountInfo(enable, 0.0))
        return ChangeDiscountResult(true, discountInfo = DiscountInfo(enable, newDiscount))
    }

    private suspend fun loadDiscountEnableState(): Boolean {
        val setting = storeRepository.getStoreSettings()
        // Missing store settings count as a disabled discount.
        return setting?.enableSaleDiscount ?: false
    }

    suspend fun loadOrderDiscount(orderId: Long): DiscountInfo {
        val enable = loadDiscountEnableState()
        val order = storeRepository.getOrderDB().orderDao().find(orderId)
        // A missing order yields 0.0, the same as an order with no discount.
        val discount = order?.discount ?: 0.0
        return DiscountInfo(enable, discount)
    }

    suspend fun clearTableState(tableId: Long) {
        val diningTable = storeRepository.getStoreDB().diningTableDao().find(tableId)
        if (diningTable != null) {
            diningTable.useState = 0
            storeRepository.getStoreDB().diningTableDao().update(diningTable)
        }
    }

    suspend fun deleteOrderAndResetTableState(orderId: Long) {
        // An id of -1 is skipped without calling the repository.
        if (orderId != -1L)
            storeRepository.deleteOrderAndResetTableState(orderId)
    }

    suspend fun loadTableByOrderId(orderId: Long): DiningTableEntity? {
        // Returns null when the order is missing, as well as when its table is not found.
        val order = loadOrderById(orderId) ?: return null
        return storeRepository.getStoreDB().diningTableDao().find(order.tableId)
    }

    suspend fun changeTable(orderId: Long, table: DiningTableEntity) {
        // Returns silently when the order is missing, leaving the table unchanged.
        val order = storeRepository.getOrderDB().orderDao().find(orderId) ?: return
        storeRepository.changeOrderTable(order, table)
        OrderTableInfo(table.id, table.name, table.peopleRealNum)
    }

    suspend fun reminderOrder(tableEntity: DiningTableEntity, isReminder: Boolean): ReminderOrderResult {
        // The passed entity itself is changed before saving, so the caller's object also holds the
        // new useState: 3 when isReminder is true, 2 otherwise.
        tableEntity.useState = if (isReminder) 3 else 2
        storeRepository.getStoreDB().diningTableDao().update(tableEntity)
        return ReminderOrderResult(1, isReminder)
    }
}
