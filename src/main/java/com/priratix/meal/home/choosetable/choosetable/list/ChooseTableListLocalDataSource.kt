/*
 * Keeps the local store and order databases in step with table, room, product and order data
 * fetched online, and turns local dining tables into display rows for the table chooser. Reads go
 * through the store and order DAOs reached from CommonStoreRepository, and writes go through
 * repository save methods or, for single-table merges, one store-and-order transaction. Sync times
 * live in one LastSyncData record that is loaded, changed and saved back whole. Online table data
 * is merged into a free local table (state 0), and into a table in state 2 or 3 only by order data
 * whose state type is 2, 3 or 4.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import android.app.Application
import datasource.LocalDataSource
import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.LastSyncData
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.SyncOrder
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonbusiness.data.SyncStateOrderedData
import com.priratix.commonbusiness.data.SyncStateTakenData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTableOrderData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.store.StoreDatabase
import com.priratix.databaselib.store.combination.RoomWithTableCountComb
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import kotlin.math.abs

class ChooseTableListLocalDataSource(private val app: Application, private val storeRepository: CommonStoreRepository) :
    LocalDataSource {

    /**
     * Constant false; nothing in this class changes it.
     */
    fun isSyncTableProductList(): Boolean {
        return false
    }

    suspend fun isOnline() = storeRepository.getWorkMode()

    /**
     * With no stored record a fresh LastSyncData is used, and only a product date of exactly zero
     * asks for an update.
     */
    suspend fun checkNeedUpdateProductList() = loadLastSyncDate().syncProductDate == 0L

    /**
     * True when the room DAO reports zero rooms, so an empty room table triggers a fetch.
     */
    suspend fun checkNeedUpdateRoomList() = storeRepository.getStoreDB().roomDao().findRoomSize() <= 0

    /**
     * A null category list is saved as an empty list, so the repository always receives a list.
     */
    suspend fun saveCategoryList(categoryList: List<CategoryData>?) =
        storeRepository.saveCategoryList(categoryList?.toMutableList() ?: mutableListOf())

    /**
     * Unlike categories and rooms, a null product list skips the save entirely.
     */
    suspend fun saveProductList(productList: List<SyncProductData>?) {
        productList?.let {
            storeRepository.saveProductList(it)
        }
    }

    suspend fun saveRoomList(roomList: List<RoomData>?) =
        storeRepository.saveRoomList(roomList ?: emptyList())

    /**
     * Type 0 is products, 1 settings, 2 rooms and tables, 3 orders; any other value changes no
     * field but still writes the record back unchanged.
     */
    suspend fun saveSyncDate(type: Int) {
        val setting = loadLastSyncDate()
        val currentTime = System.currentTimeMillis()
        when (type) {
            0 -> setting.syncProductDate = currentTime
            1 -> setting.syncSettingDate = currentTime
            2 -> setting.syncRoomTableDate = currentTime
            3 -> setting.syncOrderDate = currentTime
        }
        storeRepository.saveLastSyncDate(setting)
    }

    private suspend fun loadLastSyncDate() =
        storeRepository.getLastSyncDate() ?: LastSyncData()

    /**
     * A null DAO result becomes an empty list.
     */
    suspend fun loadRoomList(state: Int): List<RoomWithTableCountComb> =
        storeRepository.getStoreDB().roomDao().findAllRoomWithTableCount(state) ?: emptyList()

    suspend fun loadTable(tableId: Long) =
        storeRepository.getStoreDB().diningTableDao().find(tableId)

    suspend fun loadOrder(orderId: Long) = storeRepository.getOrderDB().orderDao().find(orderId)

    suspend fun loadOrderAsOnlineOrderId(onlineOrderId: Long) =
        storeRepository.getOrderDB().orderDao().findByOnlineOrderId(onlineOrderId)

    suspend fun deleteOrderAndResetTableState(orderId: Long) =
        storeRepository.deleteOrderAndResetTableState(orderId)

    /**
     * Each matching entity is converted in DAO order; a null DAO result gives an empty list.
     */
    suspend fun loadTableListData(data: SearchTableData): List<TableData> {
        val list = ArrayList<TableData>()
        storeRepository.getStoreDB().diningTableDao()
            .findAllTableByParams(data.roomId, data.keyword, data.tableState)?.forEach {
                list.add(convertTableData(it))
            }
        return list
    }

    /**
     * The table must exist: a missing id makes the non-null assertion throw.
     */
    suspend fun loadTableAsData(tableId: Long): TableData {
        return convertTableData(
            storeRepository.getStoreDB().diningTableDao().find(tableId)!!)
    }

    /**
     * A free table (useState 0) gets an empty duration and price. Any other state gets whole
     * minutes since useTime plus the localized minute label, e.g. 150000 ms ago gives 150000 /
     * 60000 = 2 by integer division. abs keeps a useTime in the future positive. With no store
     * money, the price uses an empty name, no head placement and 2 decimals.
     */
    private suspend fun convertTableData(tableEntity: DiningTableEntity): TableData =
        tableEntity.useState.let {
            if (it == 0) {
                TableData(tableEntity, "", "")
            } else {
                val moneyEntity = storeRepository.getStoreMoney()
                val price = CommonUtils.showPrice(tableEntity.payablePrice,
                    moneyEntity?.name ?: "",
                    moneyEntity?.head == true, digit = moneyEntity?.decimals
                        ?: 2)
                TableData(tableEntity,
                    "${abs((System.currentTimeMillis() - tableEntity.useTime) / (1000L * 60L))}${app.getString(
                        R.string.meal_minute)}",
                    price
                )
            }
        }

    /**
     * An existing local table in use is left untouched. Otherwise, inside one transaction, the
     * local table, or the online one saved as new, is updated only for status 2 or 3 with an
     * order, or for status 4. Any other status, or status 2 or 3 with no order, leaves a newly
     * saved table as saved and changes nothing else.
     */
    suspend fun mergeOnlineTableToLocal(onlineTableData: SyncTableData) {
        val localTable =
            storeRepository.getStoreDB().diningTableDao().find(onlineTableData.id)
        if (localTable != null && localTable.useState != 0) {
            return
        }
        storeRepository.runInStoreAndOrderTransaction { store, order ->
            val table = localTable ?: storeRepository.saveTableAsReturn(onlineTableData)
            when (onlineTableData.tableStatus) {
                2, 3 -> {
                    onlineTableData.order?.run {
                        table.name = onlineTableData.name
                        table.roomId = onlineTableData.roomId
                        table.peopleNum = onlineTableData.seatNumber
                        table.useState = onlineTableData.tableStatus
                        table.memo = onlineTableData.memo
                        table.peopleRealNum = onlineTableData.customerNumber

                        // Must run before orderId is set, because the new order's id comes from
                        // this insert.
                        val onlineTableOrderInfo =
                            saveOnlineTableOrderToLocal(table, this, store, order)
                        table.orderId = onlineTableOrderInfo.id

                        // -1 marks the table as having no shopping cart once it holds a saved
                        // order.
                        table.shoppingCartId = -1L
                        table.useTime = onlineTableOrderInfo.time
                        table.payablePrice = onlineTableOrderInfo.totalPrice
                        store.diningTableDao().update(table)
                    }
                }
                4 -> {
                    // Status 4 changes only the state; name, order, time and price stay as they
                    // are.
                    table.useState = onlineTableData.tableStatus
                    store.diningTableDao().update(table)
                }
            }
        }
    }

    /**
     * Items are merged one at a time, each with its own reads and writes, not in one shared
     * transaction.
     */
    suspend fun mergeOnlineTableOrderDataToLocal(list: List<SyncTableOrderData>) =
        list.forEach { mergeOnlineTableOrderDataToLocal(it) }

    suspend fun mergeOnlineTableOrderDataToLocal(onlineTableOrderData: SyncTableOrderData) {
        val localTable =
            storeRepository.getStoreDB().diningTableDao().find(onlineTableOrderData.table.id)
        // A table missing locally counts as free.
        val state = localTable?.useState ?: 0
        // Merge only into a free local table, or when both the online and the local state are in the handled ranges
        if (state == 0 ||
            onlineTableOrderData.stateType == 2 ||
            onlineTableOrderData.stateType == 3 ||
            onlineTableOrderData.stateType == 4) {
            if (state == 0 ||
                (state == 2 || state == 3)) {
                // Data must be the type matching stateType, or the cast throws. Type 1 saves the
                // open state and its order. Type 2 merges into a local table already in state 2,
                // and otherwise saves the ordered state fresh. Any other type saves the table and
                // resets it with no order or cart, zero time and price, and useState set to the
                // online stateType.
                when (onlineTableOrderData.stateType) {
                    1 -> (onlineTableOrderData.data as SyncStateTakenData).let {
                        storeRepository.saveOpenStateDataOnlineToLocal(onlineTableOrderData.table,
                            it.order, it.productList)
                    }
                    2 -> (onlineTableOrderData.data as SyncStateOrderedData).let {
                        if (localTable != null && localTable.useState == 2) {
                            storeRepository.mergeOnlineOrderToLocal(localTable,
                                onlineTableOrderData.table,
                                it.details,
                                it.productList)
                        } else {
                            storeRepository.saveOrderedStateDataOnlineToLocal(onlineTableOrderData.table,
                                it.details,
                                it.productList)
                        }
                    }
                    else -> {
                        val table = storeRepository.saveTableAsReturn(onlineTableOrderData.table)
                        storeRepository.updateTableDetail(tableEntity = table,
                            orderId = -1L,
                            shoppingCartId = -1L,
                            useTime = 0L,
                            useState = onlineTableOrderData.stateType,
                            peopleNumber = onlineTableOrderData.table.customerNumber,
                            tablePrice = 0.0)
                    }
                }
            }
        }
    }

    /**
     * Runs with the transaction's databases passed in by mergeOnlineTableToLocal. Every price
     * field takes the online total, and tax, erase, payment and discount start at zero. The order
     * number and today's index come from one pair (second is the number, first the index). The
     * currency comes from the online order, except moneyHead, which comes from the local store
     * money.
     */
    private suspend fun saveOnlineTableOrderToLocal(table: DiningTableEntity,
        onlineOrder: SyncOrder, store: StoreDatabase, order: OrderDatabase): OnlineTableOrderInfo {
        val room = store.roomDao().find(table.roomId)
        val moneyEntity = storeRepository.getStoreMoney()
        val createTime = storeRepository.convertCreateTime(onlineOrder.orderDateTime)
        val returnPair = storeRepository.createPosOrderNoWithIndex(System.currentTimeMillis())
        val orderEntity = OrderEntity(
            orderNo = returnPair.second,
            orderState = 0,
            roomId = table.roomId,
            tableId = table.id,
            totalQuantity = 0,
            totalPrice = onlineOrder.totalPrice,
            withTaxPrice = onlineOrder.totalPrice,
            fullPrice = onlineOrder.totalPrice,
            fullWithServicePrice = onlineOrder.totalPrice,
            payablePrice = onlineOrder.totalPrice,
            totalTaxRate = 0.0,
            erase = 0.0,
            payPrice = 0.0,
            tableOpenDate = createTime,
            createDate = createTime,
            payDate = 0L,
            payDateStr = "",
            printTableOrder = false,
            printKitchenOrder = false,
            userId = onlineOrder.creator?.id ?: 0L,
            userName = onlineOrder.creator?.cellphone ?: "",
            roomName = room?.name ?: "",
            tableName = table.name,
            tablePeopleNumber = table.peopleNum,
            tablePeopleRealNumber = table.peopleRealNum,
            roomSnapshotJson = room.toJson(),
            tableSnapshotJson = table.toJson(),
            isLocalCreate = false,
            moneyId = onlineOrder.currency.id,
            moneyName = onlineOrder.currency.name,
            moneyHead = moneyEntity?.head ?: false,
            moneyExchangeRate = onlineOrder.currency.exchangeRate,
            decimals = onlineOrder.currency.decimals,
            todayIndex = returnPair.first,
            onlineOrderId = onlineOrder.id,
            onlineOrderNO = onlineOrder.orderNo,
            discount = 0.0
        )
        // The insert's returned row id becomes the order id, returned with the total and create
        // time so the caller can fill in the table.
        return OnlineTableOrderInfo(order.orderDao().insert(orderEntity),
            onlineOrder.totalPrice, createTime)
    }
}
