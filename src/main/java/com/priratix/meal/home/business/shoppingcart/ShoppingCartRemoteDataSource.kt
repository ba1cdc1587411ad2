/*
 * Each method sends one request through NetStore to a fixed cart endpoint and returns NetStore's
 * Results unchanged. Adding dishes is a POST, reading the cart is a GET by table or the take-away
 * path, removing rows is a DELETE with a body, and changing a count is a PUT.
 */
package com.priratix.meal.home.business.shoppingcart

import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonbusiness.data.AddProductResponse
import com.priratix.commonbusiness.data.SyncTempOrderResponse
import com.priratix.commonbusiness.data.TakeAwayOrderDetail
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import datasource.RemoteDataSource

/**
 * Server calls for a cart kept on the server (a table's or the take-away's temporary order).
 */
class ShoppingCartRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    /**
     * The whole request object is the body, and the explicit type argument makes NetStore parse
     * the reply data as AddProductResponse.
     */
    suspend fun addProduct(request: AddProductRequest): Results<BaseResponse<AddProductResponse>> =
        netStore.post<AddProductResponse>(CommonUrls.ORDER_CREATE, request)

    /**
     * tableId is sent as a string query parameter.
     */
    suspend fun getShoppingCartDetails(tableId: Long): Results<BaseResponse<SyncTempOrderResponse>> =
        netStore.get<SyncTempOrderResponse>(CommonUrls.GET_ORDER_DETAIL_TEMP, mapOf("tableId" to tableId.toString()))

    /**
     * Takes no parameters; the take-away cart is read from its own path.
     */
    suspend fun getTakeAwayDetails(): Results<BaseResponse<TakeAwayOrderDetail>> =
        netStore.get<TakeAwayOrderDetail>(CommonUrls.TAKEAWAY_ORDER_DETAILS)

    /**
     * Removes cart rows; url is the table's or the order's detail path.
     */
    suspend fun removeProduct(url: String, request: RemoveProductRequest): Results<BaseResponse<Any>> =
        netStore.delete<Any>(url, request)

    /**
     * The reply data is not typed (Any); callers can only check whether the call succeeded.
     */
    suspend fun modifyProductNumber(request: ModifyProductNumberRequest): Results<BaseResponse<Any>> =
        netStore.put<Any>(CommonUrls.PUT_PRODUCT_NUMBER_MODIFY, request)
}
