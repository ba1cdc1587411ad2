package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.data.SimpleMoney
import com.priratix.commonbusiness.data.TakeAwayOrderDetail
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.utils.SingletonHolderDoubleArg
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.store.entity.DiningTableEntity

class CommonStoreRepository private constructor(
    application: Application,
    private val dbHelper: DatabaseHelper
) {

    suspend fun updateShoppingCartDiscount(
        orderDatabase: OrderDatabase,
        shoppingCart: ShoppingCartEntity,
        discount: Double
    ) {
        shoppingCart.discount = discount
        orderDatabase.shoppingCartDao().update(shoppingCart)

        // Each product copies the cart discount, and its soPrice is recomputed from that discount.
        // A null list leaves the products as they are.
        val cartProducts = orderDatabase.shoppingCartProductDao().findAllById(shoppingCart.id)
        cartProducts?.forEach {
            it.discount = discount
            it.soPrice = CommonPriceUtils.calcProductSoPrice(
                it.productPrice,
                it.tagTotalPrice,
                discount,
                it.moneyDecimals
            )
            orderDatabase.shoppingCartProductDao().update(it)
        }
    }

    suspend fun updateTableDetail(
        tableEntity: DiningTableEntity,
        orderId: Long,
        shoppingCartId: Long,
        useTime: Long,
        useState: Int,
        peopleNumber: Int,
        tablePrice: Double?
    ) {
        // Any earlier unpaid order on this table is deleted when a different order takes the table
        // over. The value -1 means no table id or no order.
        if (tableEntity.id != -1L && tableEntity.orderId != -1L && tableEntity.orderId != orderId) {
            // 如果之前有其他订单，之前未付款的订单删除掉
            getOrderDB().orderDao().deleteUnpaidByOrderId(tableEntity.orderId)
        }
        // A different cart replaces the table's earlier cart, which is deleted. The value -1 means
        // the table had no cart.
        if (tableEntity.shoppingCartId != -1L && tableEntity.shoppingCartId != shoppingCartId) {
            // 如果之前有其他购物车，之前的购物车删除掉
            getOrderDB().shoppingCartDao().delete(tableEntity.shoppingCartId)
        }

        tableEntity.orderId = orderId
        tableEntity.shoppingCartId = shoppingCartId
        tableEntity.useTime = useTime
        tableEntity.useState = useState
        tableEntity.peopleRealNum = peopleNumber
        // A null tablePrice keeps the table's current payablePrice.
        if (tablePrice != null) {
            tableEntity.payablePrice = tablePrice
        }
        getStoreDB().diningTableDao().update(tableEntity)
    }

    suspend fun updateTakeAwayDetailsToLocal(
        details: TakeAwayOrderDetail,
        scenes: Int
    ) {
        val tableEntity = getTakeAwayTable()

        val money = getStoreMoney()
        // With no store money, head defaults to false.
        val simpleMoney = SimpleMoney(
            details.currency.id,
            details.currency.name,
            money?.head ?: false,
            details.currency.decimals,
            details.currency.exchangeRate
        )

        // A takeaway cart uses tableId -1. A missing customer becomes id 0 with an empty name.
        val shoppingCartEntity = getShoppingCart(
            tableId = -1,
            simpleMoney,
            details.order.customer?.id ?: 0,
            details.order.customer?.name ?: "",
            details.order.id,
            details.order.orderNo,
            convertCreateTime(details.order.orderDateTime),
            scenes = scenes,
            details.order.discount
        )

        saveOpenStateDataOnlineToLocal(
            tableEntity,
            shoppingCartEntity,
            simpleMoney,
            details.list
        )
    }

    suspend fun useStore(store: StoreEntity, saveCache: Boolean) {
        dbHelper.useDB(store.storeId, store.storeServer)
        // The database is always switched, but the host and store id are saved only when saveCache
        // is set.
        if (saveCache) {
            saveHost(store.storeHost)
            saveChooseStoreId(store.storeId)
        }
    }

    companion object :
        SingletonHolderDoubleArg<CommonStoreRepository, Application, DatabaseHelper>(
            ::CommonStoreRepository
        )

}
