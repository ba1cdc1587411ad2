package com.priratix.commonbusiness.repository

import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.LastSyncData
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.store.StoreDatabase
import com.priratix.databaselib.store.entity.CategoryEntity
import com.priratix.databaselib.store.entity.DiningTableEntity

class CommonStoreRepository {

    suspend fun mergeOnlineOrderProductToLocal(
        localOrder: OrderEntity,
        onlineProductList: List<SyncTempOrderData>?
    ) {
        addOnlineOrderProductListToLocal(localOrder, onlineProductList)

        // The price is recalculated only after the online products are added, so the total
        // includes them.
        getOrderDB().also {
            updateOrderPrice(it, localOrder)
        }
    }

    suspend fun mergeOnlineOrderToLocal(
        localTable: DiningTableEntity,
        onlineTable: SyncTableData,
        onlineOrderDetails: SyncOrderDetail,
        onlineProductList: List<SyncTempOrderData>?
    ) {
        val localOrderId = localTable.orderId
        // When the table already has a local order, it keeps its id and gains the online id and
        // number. Otherwise the whole online order is saved as new local data.
        getOrderDB().orderDao().find(localOrderId)?.also { localOrder ->//线下单
            localOrder.also {
                it.onlineOrderId = onlineOrderDetails.id
                it.onlineOrderNO = onlineOrderDetails.orderNo
            }

            mergeOnlineOrderProductToLocal(localOrder, onlineProductList)
        } ?: run {
            saveOrderedStateDataOnlineToLocal(onlineTable, onlineOrderDetails, onlineProductList)
        }
    }

    /**
     * The block runs synchronously inside one database transaction and cannot suspend.
     */
    suspend fun runInOrderDBTransaction(block: OrderDatabase.() -> Unit) {
        getOrderDB().also { database ->
            database.runInTransaction(Runnable { database.block() })
        }
    }

    suspend fun runInStoreDBTransaction(block: StoreDatabase.() -> Unit) {
        getStoreDB().also { database ->
            database.runInTransaction(Runnable { database.block() })
        }
    }

    suspend fun saveCategoryList(categoryList: MutableList<CategoryData>) {
        // This replaces the whole category list. An empty list leaves no categories stored.
        getStoreDB().categoryDao().deleteAll()
        categoryList.forEach {
            CategoryEntity(
                id = it.id,
                name = it.name,
                name2 = it.name2,
                name3 = it.name3,
                level = it.level,
                image = it.image?.url
            ).run {
                getStoreDB().categoryDao().insert(this)
            }
        }
    }

    suspend fun saveLastSyncDate(data: LastSyncData) {
        getStoreDB().storeCacheDao().saveCache("key_sync_date", data)
    }

    suspend fun saveOrderInfoAndClearShoppingCart(
        tableId: Long,
        details: SyncOrderDetail,
        productList: List<SyncTempOrderData>?
    ): Long {
        // -1 when the table is not found locally
        val table = getStoreDB().diningTableDao().find(tableId) ?: return -1L
        // the table's use state is raised to at least 2
        val orderId = saveOrderedInfoToLocal(
            table,
            details,
            productList,
            maxOf(2, table.useState),
            table.peopleRealNum
        )
        // The cart is cleared only after the order is saved. A missing table returns earlier and
        // leaves the cart untouched.
        getOrderDB().shoppingCartDao().deleteByTableId(tableId)
        return orderId
    }
}
