package com.priratix.commonbusiness.repository

import com.priratix.commonbusiness.data.SimpleMoney
import com.priratix.commonbusiness.data.SyncShoppingCartOrderData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.ShoppingCartEntity

class CommonStoreRepository {
    suspend fun saveOpenStateDataOnlineToLocal(
        table: SyncTableData,
        order: SyncShoppingCartOrderData,
        productList: List<SyncTempOrderData>?,
    ) {
        //先保存桌台数据
        val tableEntity = saveTableAsReturn(table)
        //再保存购物车
        //先取商户币种
        tableEntity.peopleRealNum = table.customerNumber

        //预先取一次本地币种（用于兜底）
        val wdMoney = getStoreMoney()

        // Each field prefers the online order's currency, then the local store currency, then a
        // fixed default (0, empty name, rate 1.0, 2 decimals). moneyHead never comes from the
        // online currency, only from the local store.
        val money = SimpleMoney(
            moneyId = table.order?.currency?.id ?: wdMoney?.id ?: 0L,
            moneyName = table.order?.currency?.name ?: wdMoney?.name ?: "",
            moneyHead = wdMoney?.head ?: false,
            moneyExchangeRate = table.order?.currency?.exchangeRate ?: wdMoney?.exchangeRate ?: 1.0,
            moneyDecimals = table.order?.currency?.decimals ?: wdMoney?.decimals ?: 2
        )


        val shoppingCart =
            getShoppingCart(
                tableId = table.id,
                money = money,
                customerId = order.customer?.id ?: 0L,
                customerName = order.customer?.name ?: "",
                tempOrderId = order.id,
                tempOrderNo = order.orderNo,
                tempOrderCreateTime = table.order?.let {
                    // Without an online order the cart is stamped with the current time.
                    convertCreateTime(it.orderDateTime)
                } ?: System.currentTimeMillis(),
                scenes = 0,
                discount = order.discount,
            )

        saveOpenStateDataOnlineToLocal(tableEntity, shoppingCart, money, productList)
    }

    suspend fun updateOrderDiscount(
        orderDatabase: OrderDatabase,
        orderId: Long,
        discount: Double,
    ) {
        // Does nothing when no order has this id.
        orderDatabase.orderDao().find(orderId)?.let {
            updateOrderDiscount(orderDatabase, it, discount)
        }
    }

    suspend fun updateOrderPrice(orderDatabase: OrderDatabase, orderId: Long) {
        // Does nothing when no order has this id.
        orderDatabase.orderDao().find(orderId)?.let {
            updateOrderPrice(orderDatabase, it)
        }
    }

    private suspend fun getShoppingCart(
        tableId: Long,
        money: SimpleMoney,
        customerId: Long,
        customerName: String,
        tempOrderId: Long,
        tempOrderNo: String,
        tempOrderCreateTime: Long,
        scenes: Int,
        discount: Double,
    ): ShoppingCartEntity {
        val cart =
            getOrderDB().shoppingCartDao().findByTableId(tableId)
        // A table has at most one cart here: an existing one is updated in place and no second
        // cart is inserted.
        if (cart != null) {
            // A non-positive time keeps the existing cart's createDate rather than overwriting it.
            if (tempOrderCreateTime > 0) cart.createDate = tempOrderCreateTime
            cart.customerId = customerId
            cart.customerName = customerName
            cart.onlineOrderId = tempOrderId
            cart.onlineOrderNO = tempOrderNo
            cart.moneyId = money.moneyId
            cart.moneyName = money.moneyName
            cart.moneyHead = money.moneyHead
            cart.moneyExchangeRate = money.moneyExchangeRate
            cart.moneyDecimals = money.moneyDecimals
            cart.scenes = scenes
            cart.discount = discount
            getOrderDB().shoppingCartDao().update(cart)
            return cart
        }
        val shoppingCart = ShoppingCartEntity(
            tableId = tableId,
            createDate = if (tempOrderCreateTime > 0) tempOrderCreateTime else System.currentTimeMillis(),
            customerId = customerId,
            customerName = customerName,
            moneyId = money.moneyId,
            moneyName = money.moneyName,
            moneyHead = money.moneyHead,
            moneyExchangeRate = money.moneyExchangeRate,
            moneyDecimals = money.moneyDecimals,
            onlineOrderId = tempOrderId,
            onlineOrderNO = tempOrderNo,
            scenes = scenes,
            discount = discount,
        )
        getOrderDB().shoppingCartDao().insert(shoppingCart)
        // Returns the row read back after the insert, not the constructed object; the !! throws if
        // no row for tableId is found.
        return getOrderDB().shoppingCartDao().findByTableId(tableId)!!
    }
}
