package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity

class CommonStoreRepository(
    private val app: Application,
    private val dbHelper: DatabaseHelper
) {
    suspend fun saveAndUseStore(store: StoreInfo, host: String, serverCode: String) {
        val userId = getCurrentUserId()
        saveAndUseStore(userId, store, host, serverCode)
    }

    private suspend fun createEmptyShoppingCart(tableId: Long, tablePeopleNumber: Int, scenes: Int): ShoppingCartEntity {
        val money = getStoreMoney()
        // Without store money the cart falls back to id 0, exchange rate 1.0 and 2 decimals.
        val shoppingCartEntity = ShoppingCartEntity(
            0,
            0,
            tableId,
            System.currentTimeMillis(),
            0,
            "",
            "",
            0,
            "",
            "",
            "",
            "",
            0.0,
            "",
            "",
            "",
            "",
            money?.id ?: 0,
            money?.name ?: "",
            money?.head ?: false,
            money?.exchangeRate ?: 1.0,
            money?.decimals ?: 2,
            0,
            null,
            scenes,
            0.0,
            null
        )
        // Looked up before the insert so the new cart can copy customer, receiver, shipping and
        // discount data from the order already linked to the table.
        val diningTableEntity = getStoreDB().diningTableDao().find(tableId)
        if (diningTableEntity != null) {
            // -1 marks a table without a linked order
            if (tableId == -1L || diningTableEntity.orderId == -1L) {
                diningTableEntity.orderId = -1L
            } else {
                val orderDatabase = getOrderDB()
                val order = orderDatabase.orderDao().find(diningTableEntity.orderId)
                if (order != null) {
                    shoppingCartEntity.customerId = order.customerId
                    shoppingCartEntity.customerName = order.customerName
                    shoppingCartEntity.customerPhone = order.customerPhone

                    shoppingCartEntity.receiverName = order.receiverName
                    shoppingCartEntity.receiverPhone = order.receiverPhone

                    shoppingCartEntity.shipperId = order.shipperId
                    shoppingCartEntity.shipperName = order.shipperName
                    shoppingCartEntity.shippingAddress = order.shippingAddress
                    shoppingCartEntity.shippingFee = order.shippingFee
                    shoppingCartEntity.shippingMemo = order.shippingMemo
                    shoppingCartEntity.shippingDate = order.shippingDate
                    shoppingCartEntity.shippingType = order.shippingType
                    shoppingCartEntity.shippingNo = order.shippingNo

                    shoppingCartEntity.discount = order.discount
                } else {
                    // The table points at an order that no longer exists, so the link is cleared;
                    // this reaches the database only through the update after the cart insert.
                    diningTableEntity.orderId = -1L
                }
            }
        }
        val orderDatabase = getOrderDB()
        val shoppingCartId = orderDatabase.shoppingCartDao().insert(shoppingCartEntity)
        if (diningTableEntity != null) {
            diningTableEntity.shoppingCartId = shoppingCartId
            diningTableEntity.peopleRealNum = tablePeopleNumber
            // Marks the table as in use (at least 1) without lowering a higher state already set.
            diningTableEntity.useState = Math.max(1, diningTableEntity.useState)
            // Keeps the first seating time; only a table with no recorded time (0) gets the
            // current time.
            diningTableEntity.useTime =
                if (diningTableEntity.useTime == 0L) System.currentTimeMillis() else diningTableEntity.useTime
            getStoreDB().diningTableDao().update(diningTableEntity)
        }
        // Reads the inserted cart back so callers get stored values; if the lookup finds nothing,
        // the in-memory entity is returned with the new id set.
        val shoppingCart = getOrderDB().shoppingCartDao().find(shoppingCartId)
        if (shoppingCart == null) {
            shoppingCartEntity.id = shoppingCartId
            return shoppingCartEntity
        }
        return shoppingCart
    }

    private suspend fun getCurrentUserId(): Long {
        return getCurrentUser().userId
    }

    suspend fun updateOrderDiscount(
        orderDatabase: OrderDatabase,
        orderEntity: OrderEntity,
        discount: Double
    ) {
        orderEntity.discount = discount
        orderDatabase.orderDao().update(orderEntity)
        val orderProducts = orderDatabase.orderProductDao().findAllByOrderId(orderEntity.id)
        // A null product list skips the loop, but the order totals are still recalculated.
        orderProducts?.forEach { order ->
            order.discount = discount
            order.soPrice = CommonPriceUtils.calcProductSoPrice(order.productPrice, order.tagTotalPrice, discount, order.moneyDecimals)
            orderDatabase.orderProductDao().update(order)
        }
        // Totals are recomputed after each product row is saved, because updateOrderPrice reads
        // the products back from the database; reversing the order would price the stale rows.
        updateOrderPrice(orderDatabase, orderEntity)
    }

    suspend fun updateOrderPrice(
        orderDatabase: OrderDatabase,
        orderEntity: OrderEntity
    ) {
        val orderProducts = orderDatabase.orderProductDao().findAllByOrderId(orderEntity.id)
        val storeSettings = getStoreSettings()
        val overRaisedRate = CommonPriceUtils.getServerChargeRate(storeSettings).toDouble()
        val newPrice = CommonPriceUtils.calcOrderAllPrice(orderProducts, overRaisedRate, orderEntity.shippingFee)
        orderEntity.totalPrice = newPrice.orderPrice
        orderEntity.totalTaxRate = newPrice.taxRatePrice
        orderEntity.totalQuantity = newPrice.productQuantity
        orderEntity.withTaxPrice = newPrice.withTaxPrice
        orderEntity.fullPrice = newPrice.fullPrice
        orderEntity.fullWithServicePrice = newPrice.fullWithServicePrice
        orderEntity.payablePrice = newPrice.payablePrice
        orderEntity.serviceCharge = overRaisedRate
        orderEntity.serverChargePrice = newPrice.serverChargePrice
        orderEntity.erase = newPrice.wipedZeroPrice
        orderDatabase.orderDao().update(orderEntity)
        // If the order's table is not found, only the order is updated.
        val tableEntity = getStoreDB().diningTableDao().find(orderEntity.tableId)
        if (tableEntity != null) {
            // only tables in use states 2 and 3 carry the order's payable price
            if (tableEntity.useState == 2 || tableEntity.useState == 3) {
                tableEntity.payablePrice = newPrice.orderPrice
                getStoreDB().diningTableDao().update(tableEntity)
            }
        }
    }
}
