package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.data.LastSyncData
import com.priratix.commonbusiness.data.OrderDetailPriceData
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.store.StoreDatabase
import com.priratix.databaselib.store.entity.MoneyEntity

class CommonStoreRepository constructor(
    private val app: Application,
    private val dbHelper: DatabaseHelper
) {

    suspend fun getStoreDB(): StoreDatabase {
        // Reloads the current database first if the store DB is not ready, so the returned
        // instance is usable.
        if (!dbHelper.checkStoreDB()) {
            useCurrentDB()
        }

        return dbHelper.getStoreDB()
    }

    suspend fun getLastSyncDate(): LastSyncData? = getStoreDB().storeCacheDao().getCache("key_sync_date")

    /**
     * 查询门店信息
     * @param storeId Long
     * @param storeServer String
     */
    suspend fun getStoreById(storeId: Long, storeServer: String): StoreEntity? =
        getCommonDB().storeDao().findStoreById(storeId, storeServer)

    suspend fun getStoreMoney(): MoneyEntity? = getStoreDB().moneyDao().findMoneyByType(1)

    /**
     * 加载订单db，未生效会重新加载
     * @return OrderDatabase
     */
    suspend fun getOrderDB(): OrderDatabase {
        if (!dbHelper.checkOrderDB()) {
            useCurrentDB()
        }

        return dbHelper.getOrderDB()
    }

    /**
     * 当前桌台没有购物车时，自动创建一个空购物车
     */
    suspend fun getNotNullShoppingCartByTable(
        tableId: Long,
        tablePeopleNumber: Int,
        scenes: Int
    ): ShoppingCartEntity = getShoppingCartByTable(tableId) ?: createEmptyShoppingCart(
        tableId,
        tablePeopleNumber,
        scenes
    )

    suspend fun getShoppingCartByTable(tableId: Long): ShoppingCartEntity? = getOrderDB().shoppingCartDao().findByTableId(tableId)

    /**
     * 最后登录的用户
     * @return UserEntity?
     */
    suspend fun getLastLoginUser(): UserEntity? = getFromDataStore(
        app,
        PreferencesKeys.KEY_LAST_USER_ID,
        0L
    ).let {
        // A stored id of 0 or below means no user was saved, so the database lookup is skipped.
        if (it <= 0) null else {
            getCommonDB().userDao().findUserById(it)
        }
    }

    /**
     * A null order prices as zero everywhere and formats with 2 decimals. Paid equals full price
     * plus service charge minus the wiped-off amount, e.g. 105.00 - 0.50 = 104.50.
     */
    fun getOrderDetailPrice(orderEntity: OrderEntity?, serverChargeRate: Double, wipedZeroPrice: Double): OrderDetailPriceData {
        val orderFullPrice = orderEntity?.fullPrice ?: 0.0
        val serverChargePrice = CommonPriceUtils.getServerChargePrice(orderFullPrice, serverChargeRate)
        val fullWithServicePrice = CommonPriceUtils.getFullWithServicePrice(orderFullPrice, serverChargePrice)
        val decimal = orderEntity?.decimals ?: 2

        return OrderDetailPriceData(
            orderTotalPrice = (orderEntity?.totalPrice ?: 0.0).formatMoney(decimal),//商品小计
            orderTotalTaxRate = (orderEntity?.totalTaxRate ?: 0.0).formatMoney(decimal),//税费
            orderWithTaxPrice = (orderEntity?.withTaxPrice ?: 0.0).formatMoney(decimal),//商品小计（含税）
            orderServerPrice = serverChargePrice.formatMoney(decimal),//服务费
            orderFullPrice = orderFullPrice.formatMoney(decimal),//商品总价
            orderFullWithServicePrice = fullWithServicePrice.formatMoney(decimal),//商品总价+服务费
            orderTotalPaidPrice = (fullWithServicePrice - wipedZeroPrice).formatMoney(decimal),//含服务费总价减去抹零
            orderWipeZeroAmount = wipedZeroPrice.formatMoney(decimal),//抹零
            orderShippingFee = (orderEntity?.shippingFee ?: 0.0).formatMoney(decimal)//配送费
        )
    }

    suspend fun getPosId(): Int = getFromDataStore(app, PreferencesKeys.KEY_POS_ID, -1)

    suspend fun getPosIdFormat(): String {
        val posId = getPosId()

        // A missing POS id reads as -1 and yields an empty string, while 0 still formats as "000".
        return if (posId >= 0) {
            // Pads to at least three digits: 7 becomes "007", while 1234 stays "1234".
            String.format("%03d", posId)
        } else ""
    }
}
