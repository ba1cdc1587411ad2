package com.priratix.meal.home.order.operate

import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonbusiness.data.AddProductResponse
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.data.TakeAwayOrderDetail
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.meal.home.business.datasync.SyncSettingResponse
import com.priratix.meal.home.business.shoppingcart.AddProductRequest
import datasource.RemoteDataSource

/**
 * Server calls for placing and cancelling orders; the replies are the types of the
 * `*TypeToken` classes of this package.
 */
class OrderOperateRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    /**
     * The last open take-away order of the store (the server opens one when there is none).
     */
    suspend fun getTakeAwayDetails(): Results<BaseResponse<TakeAwayOrderDetail>> =
        netStore.get<TakeAwayOrderDetail>(CommonUrls.TAKEAWAY_ORDER_DETAILS)

    /**
     * Adds the cart's dishes to the table's (tableId) or take-away's (orderId) open order.
     */
    suspend fun addProduct(request: AddProductRequest): Results<BaseResponse<AddProductResponse>> =
        netStore.post<AddProductResponse>(CommonUrls.ORDER_CREATE, request)

    /**
     * Turns the table's or take-away's temporary order into a placed order.
     */
    suspend fun saveShoppingCart(request: SaveShoppingCartRequest): Results<BaseResponse<SyncOrderDetail>> =
        netStore.post<SyncOrderDetail>(CommonUrls.SHOPPING_CART_SAVE, request)

    suspend fun getOrderDetail(onlineOrderId: Long): Results<BaseResponse<SyncOrderDetail>> =
        netStore.get<SyncOrderDetail>(CommonUrls.GET_ORDER_DETAIL, mapOf("id" to onlineOrderId.toString()))

    /**
     * The dishes of an order, by table (`tableId`) or by order (`orderId`), all in one page.
     */
    suspend fun getOrderProductList(
        path: String,
        field: String,
        value: String
    ): Results<BaseResponse<BaseListPage<SyncTempOrderData>>> =
        netStore.get<BaseListPage<SyncTempOrderData>>(path, mapOf(field to value, "page" to "1", "limit" to "9999"))

    suspend fun getPosSettings(): Results<BaseResponse<SyncSettingResponse>> =
        netStore.get<SyncSettingResponse>(CommonUrls.GET_STORE_SETTINGS)

    /**
     * Cancels online orders; the reply lists the ones that could not be cancelled.
     */
    suspend fun deleteOrder(onlineOrderId: Long): Results<BaseResponse<OrderCancelResponse>> =
        netStore.delete<OrderCancelResponse>(CommonUrls.ORDER_LIST, mapOf("ids" to listOf(onlineOrderId)))
}
