/*
 * Coordinates actions on placed orders and their products between a remote service and the local
 * database. Most write actions go to the remote service first only when the device is online and
 * the local order or product has a nonzero remote id. The local change is applied only after the
 * remote call succeeds, and a remote failure is shown as a toast or returned as a description.
 * Offline, or without a remote id, actions go straight to the local source. Pay-state checks can
 * delete the local order and reset its table.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import com.priratix.commonbusiness.data.SyncOrderAttribute
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.meal.R
import com.priratix.meal.home.choosetable.orderplaced.CheckRemoteOrderPayResultAsProduct
import com.priratix.meal.home.order.list.OrderDetail

/**
 * The base class takes both data sources and exposes them as remoteDataSource and localDataSource,
 * which every method here uses.
 */
class OrderPlacedListRepository(
    remoteDataSource: OrderPlacedListRemoteDataSource,
    localDataSource: OrderPlacedListLocalDataSource
) : BaseRepositoryBoth<OrderPlacedListRemoteDataSource, OrderPlacedListLocalDataSource>(
    remoteDataSource,
    localDataSource
) {
    suspend fun fetchLocalOrderProductList(orderId: Long) = localDataSource.loadOrderProductList(orderId)

    suspend fun fetchOrderProductListByBatch(orderId: Long, addDate: Long) = localDataSource.loadOrderProductListByBatch(orderId, addDate)

    /**
     * The remote side-dish call runs only when the device is online, the local order exists, it
     * has a remote id, and neither a kitchen nor a table order has been printed. A remote Failure
     * returns early with its description, so the local state stays unchanged. A success, or a
     * skipped call, falls through to the local update, whose state is returned.
     */
    suspend fun setSideDishes(orderId: Long, isPrintKitchenOrder: Boolean): SideDishesState {
        if (localDataSource.isOnline()) {
            localDataSource.loadOrderDetail(orderId)?.let { order ->
                if (order.onlineOrderId != 0L && !order.printKitchenOrder && !order.printTableOrder) {
                    when (val result = remoteDataSource.setSideDishes(order.onlineOrderId)) {
                        is Results.Failure -> return SideDishesState(false, result.desc)
                        else -> {}
                    }
                }
            }
        }

        return localDataSource.setSideDishes(orderId, isPrintKitchenOrder)
    }

    /**
     * Returns code 1 with the product when the converted remote paid status is 0. Returns code 2
     * with a tip after deleting the local order and resetting its table. Returns code 0 with the
     * failure description when the request fails.
     */
    private suspend fun checkOnlineOrderPayState(
        order: OrderEntity,
        data: OrderProductEntity
    ): CheckRemoteOrderPayResultAsProduct {
        when (val result = remoteDataSource.getOrderDetail(order.onlineOrderId)) {
            is Results.Success -> {
                val remoteData = result.data.data
                //判断一下订单是否在线支付成功了
                if (OrderDetail.convertPayState(remoteData.paidStatus) == 0) {
                    return CheckRemoteOrderPayResultAsProduct(1, product = data)
                } else {
                    //删除本地的订单
                    localDataSource.deleteOrderAndResetTableState(order.id)
                    return CheckRemoteOrderPayResultAsProduct(
                        2,
                        localDataSource.getString(R.string.meal_order_pay_tips),
                        data
                    )
                }
            }

            is Results.Failure -> {
                return CheckRemoteOrderPayResultAsProduct(0, result.desc, data)
            }
        }
    }

    /**
     * Only an online device with a local order that has a nonzero remote id reaches the remote
     * check.
     */
    suspend fun checkOrderPayState(
        orderId: Long,
        data: OrderProductEntity
    ): CheckRemoteOrderPayResultAsProduct {
        if (localDataSource.isOnline()) {
            localDataSource.loadOrderDetail(orderId)?.let { order ->
                if (order.onlineOrderId != 0L) {
                    return checkOnlineOrderPayState(order, data)
                }
            }
        }
        // Offline, a missing order and a remote id of 0 all give code 1, the same result as a
        // remote status that converts to 0.
        return CheckRemoteOrderPayResultAsProduct(1, product = data)
    }

    suspend fun loadOrderDetail(orderId: Long): OrderEntity? {
        return localDataSource.loadOrderDetail(orderId)
    }

    /**
     * No online check is made here. The order detail is fetched by remote id, then the product
     * list by table id. Both must succeed before anything is saved.
     */
    suspend fun loadOrderDetails(orderId: Long, tableId: Long) {
        localDataSource.loadOrderDetail(orderId)?.let { order ->
            when (val responseOrder = remoteDataSource.getOrderDetail(order.onlineOrderId)) {
                is Results.Success -> {
                    //请求接口 获取详情
                    when (val result = remoteDataSource.getOrderProductList(tableId)) {
                        is Results.Success -> {
                            //存取到本地
                            val response = result.data.data.list
                            val orderResponse = responseOrder.data.data
                            // One local call stores the remote order info and product list for the
                            // table and clears the shopping cart.
                            localDataSource.saveOrderInfoAndClearShoppingCart(
                                tableId,
                                orderResponse,
                                response
                            )
                        }

                        is Results.Failure -> {
                            showToast(result.desc)
                        }
                    }
                }

                is Results.Failure -> {
                    showToast(responseOrder.desc)
                }
            }
        } ?: showToast(R.string.meal_order_not_exist)
    }

    suspend fun loadTicketSettings(): TicketSettingsData? {
        return localDataSource.loadTicketSettings()
    }

    /**
     * The online path also needs a nonzero detailId, and the remote request carries only that id,
     * the reason and the table id. returnNumber is applied only locally.
     */
    suspend fun returnProduct(productEntity: OrderProductEntity, returnReason: String, returnNumber: Int) {
        if (localDataSource.isOnline() && productEntity.detailId != 0L) {
            //在线
            val tableId = localDataSource.findTableIdByOrderId(productEntity.orderId)
            val request = ReturnProductRequest(listOf(productEntity.detailId), returnReason, tableId)
            when (val result = remoteDataSource.returnProduct(request)) {
                is Results.Success -> {
                    localDataSource.returnProduct(productEntity, returnReason, returnNumber)
                }

                is Results.Failure -> {
                    // On a remote failure the local product is left unreturned.
                    showToast(result.desc)
                }
            }
        } else {
            //离线
            localDataSource.returnProduct(productEntity, returnReason, returnNumber)
        }
    }

    /**
     * The remote path needs the order's remote id, an online device and a nonzero detailId. A
     * missing order or any other case updates only the local product.
     */
    suspend fun updateOrderProduct(
        orderId: Long,
        productEntity: OrderProductEntity,
        labelChoosed: List<ChooseTag>
    ) {
        localDataSource.loadOrderDetail(orderId)?.let { order ->
            if (order.onlineOrderId != 0L && localDataSource.isOnline() && productEntity.detailId != 0L) {
                val selectedTags = arrayListOf<SyncOrderAttribute>()
                var extraPrice = .0
                // Each chosen tag is resolved against the product's own label list, and choices
                // whose label or tag id is not found are skipped. For example, two found tags
                // priced 2.0 and 3.5 add two attributes.
                labelChoosed.forEach { choose ->
                    val label =
                        productEntity.labelList.firstOrNull { it.labelId == choose.labelId }
                    val tagList = label?.tagList
                    choose.tagIdList.forEach { tagId ->
                        tagList?.firstOrNull { it.tagId == tagId }?.let {
                            extraPrice += it.price
                            selectedTags.add(SyncOrderAttribute(name = it.tagName, price1 = it.price))
                        }
                    }
                }
                // The request sends the remote order id, table id, detail id and the resolved tags
                // with their names and prices.
                val requestData = ModifyProductData(
                    order.onlineOrderId,
                    order.tableId,
                    productEntity.detailId,
                    selectedTags
                )
                when (val result = remoteDataSource.modifyProductTag(requestData)) {
                    is Results.Success -> {
                        localDataSource.updateOrderProduct(productEntity, labelChoosed)
                    }
                    is Results.Failure -> {
                        showToast(result.desc)
                    }
                }
            } else {
                localDataSource.updateOrderProduct(productEntity, labelChoosed)
            }
        } ?: localDataSource.updateOrderProduct(productEntity, labelChoosed)
    }

    /**
     * Nothing is checked locally first. A success converts the remote list through the local
     * source and marks the result true. A failure gives false with the description and no list.
     */
    suspend fun loadRemoteProductList(remoteOrderId: Long): RemoteProductResult {
        when (val result = remoteDataSource.getRemoteOrderProductList(remoteOrderId)) {
            is Results.Success -> {
                val response = result.data.data.list
                val products =localDataSource.convertRemoteProductList(response)
                return RemoteProductResult(true, list = products)
            }

            is Results.Failure -> {
                return RemoteProductResult(false, result.desc)
            }
        }
    }
}
