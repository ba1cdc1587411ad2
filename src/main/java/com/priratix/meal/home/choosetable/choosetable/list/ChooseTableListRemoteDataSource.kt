package com.priratix.meal.home.choosetable.choosetable.list

import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.data.SyncTempOrderResponse
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.meal.home.order.operate.OrderCancelResponse
import datasource.RemoteDataSource

/**
 * Remote calls of the table list: rooms, tables, one table with its order or cart, clearing a
 * table and deleting an order. Lists are fetched whole (page 1, limit 9999).
 */
class ChooseTableListRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    private fun allPages() = hashMapOf("page" to "1", "limit" to "9999")

    /**
     * A page read whole. NetStore's token for a page carries wildcards (the classes are declared
     * "out") and Gson would read its rows as maps, so the rows are read with a token without them.
     */
    private suspend inline fun <reified T> page(url: String, params: Map<String, String>): Results<BaseResponse<BaseListPage<T>>> =
        when (val result = netStore.get<JsonElement>(url, params)) {
            is Results.Success -> Results.success(BaseResponse(result.data.error, GsonExt.INSTANCE.fromJson<BaseListPage<T>>(
                result.data.data, TypeToken.getParameterized(BaseListPage::class.java, T::class.java).type)))
            is Results.Failure -> result
        }

    suspend fun fetchStoreRooms(): Results<BaseResponse<BaseListPage<RoomData>>> =
        page(CommonUrls.GET_STORE_ROOM, allPages())

    suspend fun fetchStoreTables(): Results<BaseResponse<BaseListPage<SyncTableData>>> =
        page(CommonUrls.STORE_TABLE_LIST, allPages())

    suspend fun getTableDetails(tableId: Long): Results<BaseResponse<SyncTableData>> =
        netStore.get(CommonUrls.STORE_TABLE, hashMapOf("id" to tableId.toString()))

    suspend fun getTempOrderDetail(tableId: Long): Results<BaseResponse<SyncTempOrderResponse>> =
        netStore.get(CommonUrls.GET_ORDER_DETAIL_TEMP, hashMapOf("tableId" to tableId.toString()))

    suspend fun getOrderDetail(onlineOrderId: Long): Results<BaseResponse<SyncOrderDetail>> =
        netStore.get(CommonUrls.GET_ORDER_DETAIL, hashMapOf("id" to onlineOrderId.toString()))

    suspend fun getOrderProductList(tableId: Long): Results<BaseResponse<BaseListPage<SyncTempOrderData>>> =
        page(CommonUrls.TABLE_PRODUCT_DETAILS, allPages().apply { put("tableId", tableId.toString()) })

    suspend fun tableClearState(tableId: Long): Results<BaseResponse<Any>> =
        netStore.post(CommonUrls.TABLE_CLEAR_1, hashMapOf("tableId" to tableId))

    /**
     * The server answers with the orders it could not delete; an empty list means done.
     */
    suspend fun deleteOrder(onlineOrderId: Long): Results<BaseResponse<OrderCancelResponse>> =
        netStore.delete(CommonUrls.ORDER_LIST, hashMapOf("ids" to listOf(onlineOrderId)))

    suspend fun getCategories(): Results<BaseResponse<BaseListPage<CategoryData>>> =
        page(CommonUrls.GET_STORE_CATEGORIES, allPages())

    suspend fun getProductList(): Results<BaseResponse<BaseListPage<SyncProductData>>> =
        page(CommonUrls.GET_STORE_PRODUCTS, allPages())
}
