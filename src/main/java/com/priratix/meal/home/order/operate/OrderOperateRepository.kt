/*
 * Handles order creation, cancellation and payment checks for the meal module, choosing between a
 * local data source and a remote one based on localDataSource.isOnLine(). Offline work goes
 * straight to the local store. Online creation reads the stored shopping cart for a table and
 * sends its products with addProduct. It then saves the cart remotely with saveShoppingCart,
 * fetches the resulting order's detail and product list, and persists them locally while clearing
 * the cart. A table id of -1 selects the takeaway path, which needs an online order id before
 * products can be added. Remote failures become results with success false and the failure's desc
 * as the message.
 */
package com.priratix.meal.home.order.operate

import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import com.priratix.meal.R
import com.priratix.meal.home.business.shoppingcart.AddProductRequest
import com.priratix.meal.home.order.list.OrderDetail
import kotlinx.coroutines.flow.Flow

class OrderOperateRepository constructor(
    remoteDataSource: OrderOperateRemoteDataSource,
    localDataSource: OrderOperateLocalDataSource
) : BaseRepositoryBoth<OrderOperateRemoteDataSource, OrderOperateLocalDataSource>(remoteDataSource, localDataSource) {

    /**
     * 在线 - 创建订单
     */
    private suspend fun createOnlineOrder(tableId: Long, scenes: Int): OrderResult {
        // With no stored cart for this table, creation falls back to a local offline order even
        // though the device is online.
        val shoppingCart = localDataSource.loadShoppingCartByTableId(tableId)
        return if (shoppingCart == null) {
            //线下创建订单
            localDataSource.createOfflineOrder(tableId)
        } else {
            createTempOrderAsRemote(shoppingCart, scenes)
        }
    }

    /**
     * 在线 - 将购物车信息转为远程临单
     */
    private suspend fun createTempOrderAsRemote(shoppingCart: ShoppingCartEntity, scenes: Int): OrderResult {
        val shoppingCartProductList = localDataSource.createShoppingCartProductList(shoppingCart)
        val request = AddProductRequest(
            customerId = shoppingCart.customerId,
            details = shoppingCartProductList
        )
        // A -1 table id is takeaway, so the request is keyed by online order id; dine-in carts are
        // keyed by table id instead.
        if (shoppingCart.tableId == -1L) {
            //外卖
            if (shoppingCart.onlineOrderId == 0L) {
                // An onlineOrderId of 0 means no remote takeaway order exists yet. The new id is
                // written onto the cart entity so that onlineShoppingCartToOrder later sends it as
                // request.orderId.
                when (val results = remoteDataSource.getTakeAwayDetails()) {
                    is Results.Success -> {
                        val takeAwayOrderData = results.data.data
                        val order = takeAwayOrderData.order
                        //外卖没有创建在线单，需要先请求创建在线单号
                        shoppingCart.onlineOrderId = order.id
                        shoppingCart.onlineOrderNO = order.orderNo
                        localDataSource.saveTakeAwayDataToLocal(takeAwayOrderData, scenes)
                        request.orderId = order.id
                    }
                    else -> return OrderResult(false, (results as Results.Failure).desc, -1)
                }
            } else {
                request.orderId = shoppingCart.onlineOrderId
            }
        } else {
            //堂食
            request.tableId = shoppingCart.tableId
        }

        // Products must be accepted remotely before the cart is saved as an order; on failure the
        // local cart is left untouched and -1 is returned as the id.
        when (val results = remoteDataSource.addProduct(request)) {
            is Results.Success -> Unit
            else -> return OrderResult(false, (results as Results.Failure).desc, -1L)
        }

        return onlineShoppingCartToOrder(shoppingCart)
    }

    /**
     * 获取购物车清单
     */
    private suspend fun getOrderProductList(
        onlineOrderId: Long,
        tableId: Long
    ): Results<BaseResponse<BaseListPage<SyncTempOrderData>>> {
        // Path, query field and value are all chosen by the takeaway test. For example, tableId -1
        // with onlineOrderId 500 gives the restaurant details path, "orderId" and "500", while
        // tableId 12 gives the table details path, "tableId" and "12".
        val host = if (tableId == -1L) {
            "/api/store/restaurant/details"
        } else {
            "/api/store/restaurant/table/details"
        }
        val field = if (tableId == -1L) "orderId" else "tableId"

        val value = if (tableId == -1L) {
            onlineOrderId
        } else {
            tableId
        }

        return remoteDataSource.getOrderProductList(host, field, value.toString())
    }

    /**
     * 通过在线单获取远程订单明细
     */
    private suspend fun loadOnlineOrderDetails(
        onlineOrderId: Long,
        tableId: Long,
        isSavePosSettings: Boolean = false
    ): OrderResult {
        // Two remote calls run in sequence, order detail first and then the product list; the
        // second result shadows the first variable name.
        when (val results = remoteDataSource.getOrderDetail(onlineOrderId)) {
            is Results.Success -> {
                val order = results.data.data
                val results = getOrderProductList(onlineOrderId, tableId)
                when (results) {
                    is Results.Success -> {
                        val page = results.data.data
                        val productList = page.list

                        // The returned local order id is -1 when nothing was stored, which the
                        // result below reports as success false with an empty message.
                        val orderId = localDataSource.saveOrderInfoAndClearShoppingCart(
                            tableId = tableId,
                            details = order,
                            productList = productList
                        )

                        // POS settings are refreshed only after the local save, and only when the
                        // caller asks; onlineShoppingCartToOrder asks for takeaway orders only.
                        if (isSavePosSettings) {
                            loadPosSettings()
                        }

                        return OrderResult(orderId != -1L, "", orderId)
                    }
                    else -> return OrderResult(false, (results as Results.Failure).desc, -1)
                }

            }
            else -> {
                return OrderResult(false, (results as Results.Failure).desc, -1)
            }
        }
    }

    /**
     * 在线 - 购物车转订单
     */
    private suspend fun onlineShoppingCartToOrder(shoppingCart: ShoppingCartEntity): OrderResult {
        // A customerId of 0 is sent as an empty string rather than "0".
        val request = SaveShoppingCartRequest(
            customerId = if (shoppingCart.customerId == 0L) "" else shoppingCart.customerId.toString()
        )
        //外卖
        if (shoppingCart.tableId == -1L) {
            // Takeaway receiver and shipping details travel with the request, numeric ones
            // converted to strings.
            request.orderId = shoppingCart.onlineOrderId
            request.receiverName = shoppingCart.receiverName
            request.receiverPhone = shoppingCart.receiverPhone
            request.shipperId = shoppingCart.shipperId.toString()
            request.shippingCurrencyId = shoppingCart.moneyId.toString()
            request.shippingAddress = shoppingCart.shippingAddress
            request.shippingFee = shoppingCart.shippingFee.toString()
            request.shippingMemo = shoppingCart.shippingMemo
        } else {
            request.tableId = shoppingCart.tableId
        }

        // The id in the save response is used as the online order id for fetching details.
        val results = remoteDataSource.saveShoppingCart(request)
        if (results !is Results.Success) {
            return OrderResult(false, (results as Results.Failure).desc, -1)
        }

        return loadOnlineOrderDetails(
            onlineOrderId = results.data.data.id,
            tableId = shoppingCart.tableId,
            isSavePosSettings = shoppingCart.tableId == -1L
        )
    }

    /**
     * 加载POS设置
     */
    private suspend fun loadPosSettings() {
        // A failed settings fetch is ignored, leaving local settings unchanged and not affecting
        // the order result.
        when (val results = remoteDataSource.getPosSettings()) {
            is Results.Success -> {
                localDataSource.savePosSettings(results.data.data.list)
            }
            else -> Unit
        }
    }

    /**
     * 取消订单
     */
    suspend fun cancelOrder(orderId: Long): OrderCancelState {
        // A missing local order yields a failure carrying a localized message.
        val order = localDataSource.loadOrder(orderId)
        if (order == null) {
            return OrderCancelState(false, localDataSource.getString(R.string.meal_order_not_exist))
        }

        // When offline, or when the order was never linked to a remote order (onlineOrderId 0),
        // cancellation happens only locally.
        if (!localDataSource.isOnLine() || order.onlineOrderId == 0L) {
            return localDataSource.cancelOrder(order)
        }

        // The remote delete runs first; the local order is cancelled only when the call succeeds
        // and reports no fails. Otherwise the first fail's error is returned.
        when (val results = remoteDataSource.deleteOrder(order.onlineOrderId)) {
            is Results.Success -> {
                val response = results.data.data
                if (response.fails.isNotEmpty()) {
                    return OrderCancelState(false, response.fails.first().error)
                }
                return localDataSource.cancelOrder(order)
            }
            else -> return OrderCancelState(false, (results as Results.Failure).desc)
        }
    }

    /**
     * 重新创建订单 - 检查线下订单是否在线支付
     */
    suspend fun checkOrder(localOrderId: Long): CheckOrderResult {
        // The result codes used here are 1 to keep using the local order, 2 when a remotely paid
        // order was removed locally, and 0 on a remote error; offline always gives 1.
        if (!localDataSource.isOnLine()) {
            return CheckOrderResult(1, "", localOrderId)
        }

        val order = localDataSource.loadOrder(localOrderId)
        if (order == null || order.onlineOrderId == 0L) {
            return CheckOrderResult(1, "", localOrderId)
        }

        when (val results = remoteDataSource.getOrderDetail(order.onlineOrderId)) {
            is Results.Success -> {
                // A nonzero converted pay state means the remote order is paid. If the local order
                // still has orderState 0, its record is deleted and the table reset, and -1
                // replaces the id.
                val onlinePayState = OrderDetail.convertPayState(results.data.data.paidStatus)
                return if (onlinePayState != 0) {
                    if (order.orderState == 0) {
                        //已经支付， 但本地还没更新状态，需要删除本地订单，回到礼台
                        localDataSource.deleteOrderAndResetTableState(localOrderId)
                        CheckOrderResult(
                            2,
                            localDataSource.getString(R.string.meal_order_pay_tips),
                            -1L
                        )
                    } else {
                        CheckOrderResult(1, "", localOrderId)
                    }
                } else {
                    CheckOrderResult(1, "", localOrderId)
                }
            }
            else -> return CheckOrderResult(0, (results as Results.Failure).desc, -1L)
        }
    }

    /**
     * 创建订单
     */
    suspend fun createOrder(tableId: Long, scenes: Int): OrderResult {
        // Offline creation needs no cart lookup: takeaway orders are created directly and dine-in
        // orders per table.
        if (!localDataSource.isOnLine()) {
            //线下订单
            return if (tableId == -1L) {
                //线下外卖 - 直接创建
                localDataSource.createTakeAwayOfflineOrder()
            } else {
                //线下堂食
                localDataSource.createOfflineOrder(tableId)
            }
        }

        //线上订单
        return createOnlineOrder(tableId, scenes)
    }

    /**
     * 监听订单
     */
    suspend fun flowOrder(orderId: Long): Flow<List<OrderEntity>> {
        // Emits the local order list for this id, so collectors see local database changes.
        return localDataSource.flowOrder(orderId)
    }

    /**
     * 获取临时订单商品清单
     */
    suspend fun flowShoppingCartModifyProduct(tableId: Long, scenes: Int): Flow<List<ShoppingCartProductEntity>> {
        // Scenes 2 reads modified cart products by scene alone and ignores tableId.
        return if (scenes == 2) {
            localDataSource.flowShoppingCartModifyProductAsOrderDishes(scenes)
        } else {
            localDataSource.flowShoppingCartModifyProduct(tableId)
        }
    }

    /**
     * 加载外卖附加信息
     */
    suspend fun loadTakeAwayAdditionalInfo(scenes: Int): TakeAwayAdditionalInfo {
        // The takeaway additional info is read from the local store for the given scene.
        return localDataSource.loadTakeAwayAdditionalInfo(scenes)
    }

    /**
     * 保存客户信息
     */
    suspend fun saveCustomer(customerData: CustomerData?, scenes: Int) {
        // A null customerData is passed through unchanged to the local store.
        localDataSource.saveCustomer(customerData, scenes)
    }

    suspend fun loadOrderDetailsAndPosSetting(localOrderId: Long): OrderResult {

        return OrderResult(true, "", -1)
    }

    /**
     * Returns null when the local store has no money record.
     */
    suspend fun loadMoneyInfo(): MoneyEntity? {
        return localDataSource.loadMoneyInfo()
    }

}
