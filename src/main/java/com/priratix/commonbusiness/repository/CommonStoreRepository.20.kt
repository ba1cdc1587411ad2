package com.priratix.commonbusiness.repository

import com.priratix.commonbusiness.data.AddProductResponse
import com.priratix.commonbusiness.data.SimpleMoney
import com.priratix.commonbusiness.data.SyncTempOrderResponse
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity

/**
 * Moves a table's shopping cart into an order, recomputes the order totals, and handles the two
 * sides of a sync with the online order.
 */
class CommonStoreRepository {

    /**
     * 将购物车数据转移到订单中
     */
    suspend fun transferShoppingCartToOrder(tableId: Long, orderEntity: OrderEntity, currentTimeMillis: Long) {

        //转移商品数据
        val list = getOrderDB().shoppingCartProductDao().findAllByTableId(tableId)
        val orderProductList = arrayListOf<OrderProductEntity>()
        list?.forEach {
            val orderProductEntity = OrderProductEntity(
                0L,
                orderEntity.id,
                it.productId,
                it.productName,
                it.categoryId,
                it.productNumber,
                it.productPrice,
                it.productUrl,
                it.moneyType,
                it.labelList,
                it.labelChoosed,
                it.moneyId,
                it.moneyName,
                it.moneyHead,
                it.moneyDecimals,
                it.taxRate,
                false,
                "",
                currentTimeMillis,
                it.buyCount,
                false,
                it.productSnapshotJson,
                it.productTagDesc,
                CommonPriceUtils.calcShoppingCartProductTotalTagPrice(it),
                kitchenPrinterId = it.kitchenPrinterId,
                discount = it.discount,
                soPrice = it.soPrice
            )

            orderProductList.add(orderProductEntity)
        }
        // All cart lines are inserted as one batch before any totals are computed.
        getOrderDB().orderProductDao().insert(orderProductList)

        //插入成功后开始处理订单数据
        val orderProductEntityList = getOrderDB().orderProductDao().findAllByOrderId(orderEntity.id)

        val settings = getStoreSettings()
        // The rate comes from the current store settings and is also saved on the order, so the
        // stored totals and the stored rate agree.
        val serviceCharge = CommonPriceUtils.getServerChargeRate(settings)
        val orderAllPrice = CommonPriceUtils.calcOrderAllPrice(
            orderProductEntityList,
            serviceCharge.toDouble(),
            orderEntity.shippingFee
        )
        orderEntity.totalPrice = orderAllPrice.orderPrice
        orderEntity.totalTaxRate = orderAllPrice.taxRatePrice
        orderEntity.totalQuantity = orderAllPrice.productQuantity
        orderEntity.withTaxPrice = orderAllPrice.withTaxPrice
        orderEntity.fullPrice = orderAllPrice.fullPrice
        orderEntity.fullWithServicePrice = orderAllPrice.fullWithServicePrice
        orderEntity.payablePrice = orderAllPrice.payablePrice
        orderEntity.serviceCharge = serviceCharge.toDouble()
        orderEntity.serverChargePrice = orderAllPrice.serverChargePrice
        orderEntity.erase = orderAllPrice.wipedZeroPrice

        // The cart is cleared only after the order update, so the cart data stays if an earlier
        // step throws.
        getOrderDB().orderDao().update(orderEntity)

        //清空购物车
        getOrderDB().shoppingCartDao().deleteByTableId(tableId)
    }

    /**
     * 更新订单同步状态
     */
    suspend fun updataOrderSyncState(
        orderNo: String,
        remoteOrderNo: String,
        remoteOrderId: Long
    ) {
        // The lookup needs at least one number; with both empty nothing is changed.
        if (orderNo.isEmpty() && remoteOrderNo.isEmpty()) {
            return
        }

        val orderDao = getOrderDB().orderDao()
        val orderEntity = orderDao.findByOrderNo(orderNo, remoteOrderNo)
        if (orderEntity != null) {
            // Zero or negative ids and an empty remote number leave the stored values unchanged.
            if (remoteOrderId > 0) {
                orderEntity.onlineOrderId = remoteOrderId
            }
            if (remoteOrderNo.isNotEmpty()) {
                orderEntity.onlineOrderNO = remoteOrderNo
            }
            orderEntity.sync = true
            getOrderDB().orderDao().update(orderEntity)
        }
    }

    /**
     * 更数据库的空桌面数据
     */
    suspend fun updateOpenStateDataOnlineToLocal(
        tableId: Long,
        addProductResponse: AddProductResponse?,
        syncTableOrderData: SyncTempOrderResponse,
        scenes: Int
    ) {
        val storeDao = getStoreDB().diningTableDao()
        // Throws if the table is not in the local store.
        val tableEntity = storeDao.find(tableId)!!
        val orderDao = getOrderDB()
        var shoppingCartEntity = orderDao.shoppingCartDao().findByTableId(tableId)
        shoppingCartEntity =
            if (shoppingCartEntity == null) getShoppingCart(tableId, addProductResponse, scenes)
            else {
                shoppingCartEntity.apply {
                    // With no customer in the synced order, the cart's customer is reset to 0 and
                    // an empty name.
                    customerId = syncTableOrderData.order.customer?.id?:0
                    customerName = syncTableOrderData.order.customer?.name?:""
                    this.scenes = scenes
                    getOrderDB().shoppingCartDao().update(this)
                }
            }
        // Nothing is saved when no cart could be found or created.
        shoppingCartEntity ?: return
        val money = SimpleMoney(
            id = shoppingCartEntity.moneyId,
            name = shoppingCartEntity.moneyName,
            head = shoppingCartEntity.moneyHead,
            decimals = shoppingCartEntity.moneyDecimals,
            exchangeRate = shoppingCartEntity.moneyExchangeRate
        )
        saveOpenStateDataOnlineToLocal(
            tableEntity,
            shoppingCartEntity,
            money,
            syncTableOrderData.list
        )
    }

}
