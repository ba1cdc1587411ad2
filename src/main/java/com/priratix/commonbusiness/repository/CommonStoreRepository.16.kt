package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.LabelSettingsData
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.databaselib.common.entity.UserWIthStoreEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.databaselib.store.entity.DiningTableEntity

class CommonStoreRepository(private val app: Application) {

    // 获取店铺特权
    suspend fun getStorePrivileges(): UserWIthStoreEntity = getCommonDB().userWithStoreDao().findItemById(
        getCurrentUserId(),
        getCurrentStore()!!.storeId
    )!!

    // 获取店铺设置
    suspend fun getStoreSettings(): StoreSettingsEntity? =
        getStoreDB().storeCacheDao().getCache("key_store_settings")

    // 外卖桌的 id 为 -1，本地没有时先插入一条
    suspend fun getTakeAwayTable(): DiningTableEntity {
        // The -1 row is created only once and then reused on every later call.
        return getStoreDB().diningTableDao().find(-1L) ?: run {
            getStoreDB().diningTableDao().insert(
                DiningTableEntity(
                    -1L,
                    -1L,
                    app.getString(R.string.commonbusiness_takeaway),
                    0,
                    0,
                    "",
                    0,
                    -1L,
                    -1L,
                    0
                )
            )

            // Reads the row back after inserting it, so the caller gets what the DAO stored rather
            // than the object built here. Throws if the row is still missing.
            getStoreDB().diningTableDao().find(-1L)!!
        }
    }

    /**
     * Work mode reads as true when no value has been stored.
     */
    suspend fun getWorkMode() =
        getFromDataStore(app, PreferencesKeys.KEY_WORK_MODE, true)

    // 读取标签设置，如果本地还没有存储过，那么就新建一个
    suspend fun loadLabelSettings(): LabelSettingsData {
        // When nothing is cached, a fresh default is returned but not stored, so each call builds
        // a new one until settings are saved.
        return getCommonDB().noSqlDao().getCache("key_settings_label") as LabelSettingsData?
            ?: run {
                LabelSettingsData()
            }
    }

    // orderId 不为 -1 或 tableId 为 -2 时按订单读取，否则把该桌购物车中的商品转成订单商品
    suspend fun loadOrderProductList(
        orderId: Long,
        tableId: Long,
        hasReturned: Boolean
    ): List<OrderProductEntity> {
        // In this branch orderId is always -1, so cart-derived products carry -1 as their order
        // id. Cart items also get hasReturned false, isThisOrderList false, empty inventoryJson
        // and the current time as addTime.
        return if (orderId != -1L || tableId == -2L) {
            getOrderDB().orderProductDao().findAllByOrderId(orderId)
        } else {
            // A null cart list yields an empty list instead of null.
            getOrderDB().shoppingCartProductDao().findAllByTableId(tableId)?.map {
                OrderProductEntity(
                    orderId = orderId,
                    productId = it.productId,
                    productName = it.productName,
                    categoryId = it.categoryId,
                    productNumber = it.productNumber,
                    productPrice = it.productPrice,
                    productUrl = it.productUrl,
                    moneyType = it.moneyType,
                    labelList = it.labelList,
                    labelChoosed = it.labelChoosed,
                    moneyId = it.moneyId,
                    moneyName = it.moneyName,
                    moneyHead = it.moneyHead,
                    moneyDecimals = it.moneyDecimals,
                    taxRate = it.taxRate,
                    isThisOrderList = false,
                    inventoryJson = "",
                    addTime = System.currentTimeMillis(),
                    buyCount = it.buyCount,
                    hasReturned = false,
                    productSnapshotJson = it.productSnapshotJson,
                    productTagDesc = it.productTagDesc,
                    allProductTagPrice = CommonPriceUtils.calcShoppingCartProductTotalTagPrice(it),
                    kitchenPrinterId = it.kitchenPrinterId,
                    discount = it.discount,
                    soPrice = it.soPrice
                )
            } ?: listOf()
        }
    }

    // 读取小票设置，如果本地还没有存储过，那么就新建一个
    suspend fun loadTicketSettings() =
        getCommonDB().noSqlDao().getCache("key_settings_ticket") as TicketSettingsData?
            ?: run {
                TicketSettingsData()
            }

    /**
     * Blanks the stored token and the user's saved password, keeping the rest of the user row.
     */
    suspend fun loginOut() {
        putToDataStore(app, PreferencesKeys.KEY_ACCESS_TOKEN, "")
        val userEntity = getCurrentUser()
        userEntity.password = ""
        getCommonDB().userDao().update(userEntity)
    }
}
