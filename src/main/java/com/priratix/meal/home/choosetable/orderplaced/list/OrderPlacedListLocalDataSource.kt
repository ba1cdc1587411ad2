/*
 * Serves the placed-order screen by reading store settings, the current user, orders and order
 * products through CommonStoreRepository and its order database. It also writes order print flags,
 * product tag edits and product returns. Remote products are converted and grouped by addDate into
 * OrderPlacedListData batches, each with a formatted total. Tag edits and returns change the
 * product row and then recompute the order price inside the same runInStoreAndOrderTransaction
 * block, so the new total is based on the changed row.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.app.Application
import androidx.annotation.StringRes
import datasource.LocalDataSource
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import kotlinx.coroutines.flow.Flow

/**
 * The Application is used only to resolve string resources in getString; all data access goes
 * through storeRepository.
 */
class OrderPlacedListLocalDataSource(private val app: Application, private val storeRepository: CommonStoreRepository) :LocalDataSource{
    /**
     * 加载门店信息
     */
    suspend fun loadStoreSettings(): StoreSettingsEntity? = storeRepository.getStoreSettings()
    /**
     * 加载用户信息
     */
    suspend fun loadCurrentUser(): UserEntity? = storeRepository.getCurrentUser()

    /**
     * 获取订单信息
     */
    suspend fun loadOrderDetail(orderId:Long): OrderEntity? = storeRepository.getOrderDB().orderDao().find(orderId)

    /**
     * 获取订单商品信息
     */
    suspend fun loadOrderProductList(orderId: Long): Flow<List<OrderProductEntity>> = storeRepository.getOrderDB().orderProductDao().findAllByOrderIdAsFlow(orderId)

    /**
     * 获取订单商品信息
     */
    suspend fun loadOrderProductListByBatch(orderId: Long, addDate:Long): List<OrderProductEntity> =
        storeRepository.getOrderDB().orderProductDao().findBathByOrderId(orderId, addDate) ?: emptyList()

    /**
     * 是否线上
     */
    suspend fun isOnline(): Boolean = storeRepository.getWorkMode()

    /**
     * 打印小票配置
     */
    suspend fun loadTicketSettings(): TicketSettingsData? = storeRepository.loadTicketSettings()

    /**
     * 后端返回的本地没有的商品转成本地商品
     */
    suspend fun convertRemoteProductList(remoteData: List<SyncTempOrderData>?): MutableList<OrderPlacedListData>? {
        val newDataList =  storeRepository.convertRemoteProductList(remoteData)
        val listData = mutableListOf<OrderPlacedListData>()

        // groupBy keeps keys in first-seen order, so items with addDate 100, 200, 100 become two
        // batches: 100 with two items, then 200 with one.
        val calcResult = newDataList.groupBy { it.addDate }
        calcResult.map { (addDate, tempList) ->
            val first = tempList.firstOrNull()
            // The total is taken with tax over only this batch's items, not the whole order.
            val total = CommonPriceUtils.calcOrderTotalProductPrice(tempList).totalWithTaxPrice
            // Groups from groupBy always hold at least one item. The fallbacks of an empty name,
            // no head and 2 decimals apply only when first's own fields are null.
            val showTotal = CommonUtils.showPrice(total, first?.moneyName?:"", first?.moneyHead?:false, digit = first?.moneyDecimals?:2)
            val orderPlacedData = OrderPlacedListData(addDate, showTotal, tempList)
            listData.add(orderPlacedData)
        }
        return listData
    }

    /**
     * 保存下单信息
     */
    suspend fun saveOrderInfoAndClearShoppingCart(
        tableId: Long,
        details: SyncOrderDetail,
        productList: List<SyncTempOrderData>?
    ): Long {
        return storeRepository.saveOrderInfoAndClearShoppingCart(tableId, details, productList)
    }
    /**
     * 获取桌号
     */
    suspend fun findTableIdByOrderId(orderId: Long): Long {
        val orderData = storeRepository.getOrderDB().orderDao().find(orderId)
        // When no order row matches orderId, -2 is returned instead of a table id.
        return orderData?.tableId ?:-2
    }

    /**
     * 更新订单价格
     */
    suspend fun calcOrderPrice(db: OrderDatabase, orderId: Long) {
        storeRepository.updateOrderPrice(db, orderId)
    }

    /**
     * 获取pos 类型
     */
    suspend fun loadPosId(): String? = storeRepository.getPosIdFormat()

    /**
     * 标记已下单
     */
    suspend fun setSideDishes(orderId: Long, isPrintKitchenOrder: Boolean): SideDishesState {
        val db = storeRepository.getOrderDB()
        // If no order matches, nothing is written, yet SideDishesState(true) is still returned
        // below.
        db.orderDao().find(orderId)?.apply {
            // Each call sets exactly one flag: the kitchen flag when isPrintKitchenOrder is true,
            // otherwise the table flag.
            if (isPrintKitchenOrder) printKitchenOrder = true else printTableOrder = true
            storeRepository.getOrderDB().orderDao().update(this)
        }
        return SideDishesState(true)
    }

    /**
     * 删除订单[orderId]、更新桌台状态
     */
    suspend fun deleteOrderAndResetTableState(orderId: Long) {
        // An orderId of -1 means there is no order, so the repository is not called.
        if (orderId != -1L) storeRepository.deleteOrderAndResetTableState(orderId)
    }

    /**
     * 更新商品
     */
    suspend fun updateOrderProduct(productEntity: OrderProductEntity, labelChoosed:List<ChooseTag>) {
        // labelChoosed is assigned first because the tag price below is computed from the entity's
        // current choices.
        productEntity.labelChoosed = labelChoosed
        val tagPrice = CommonPriceUtils.calcOrderProductTotalTagPrice(productEntity)
        // soPrice combines the base price, the summed tag price and the discount, rounded to the
        // product's moneyDecimals.
        productEntity.soPrice = CommonPriceUtils.calcProductSoPrice(productEntity.productPrice, tagPrice, productEntity.discount, productEntity.moneyDecimals)
        productEntity.tagTotalPrice = tagPrice
        productEntity.productTagDesc = CommonPriceUtils.formatProductChooseTag(productEntity.labelList, labelChoosed)
        // The row is updated before calcOrderPrice so the recomputed order total includes the new
        // tag price.
        storeRepository.runInStoreAndOrderTransaction { db, orderdb -> // 存product到订单表
            orderdb.orderProductDao().update(productEntity)
            // 计算订单金额
            calcOrderPrice(orderdb, productEntity.orderId)
        }
    }

    /**
     * 退货
     */
    suspend fun returnProduct(productEntity: OrderProductEntity, returnReason:String, returnNumber:Int) {
        // These fields are set before the split so the returned row carries them; the copy below
        // resets them explicitly because copy would otherwise inherit them.
        productEntity.productReturn = true
        productEntity.reason = returnReason
        // For example, with buyCount 5 and returnNumber 2, a new row with count 3 that is not
        // returned is inserted, and this row keeps 2. When all units are returned, no row is split
        // off.
        storeRepository.runInStoreAndOrderTransaction { db, orderdb ->
            if (productEntity.buyCount != returnNumber) {
                // 未退的数量拆成一条新的商品记录
                orderdb.orderProductDao().insert(productEntity.copy(
                    autoId = 0,
                    buyCount = productEntity.buyCount - returnNumber,
                    productReturn = false,
                    reason = ""
                ))
                // the returned row keeps only the returned count
                productEntity.buyCount = returnNumber
            }
            // 存product到订单表
            orderdb.orderProductDao().update(productEntity)
            // 计算订单金额
            calcOrderPrice(orderdb, productEntity.orderId)
        }
    }

    suspend fun getString(@StringRes resId:Int): String = app.getString(resId)
}
