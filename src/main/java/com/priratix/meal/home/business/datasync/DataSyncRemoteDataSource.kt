package com.priratix.meal.home.business.datasync

import com.priratix.commonbusiness.api.CommonUrls
import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.WareHouseData
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.TimeUtil
import datasource.RemoteDataSource

/**
 * Store data fetched by the sync panel, and the order upload. Lists come whole (page 1, limit
 * 9999), except products, which come page by page.
 */
class DataSyncRemoteDataSource(private val netStore: NetStore) : RemoteDataSource {

    private val wholeList = mapOf("page" to "1", "limit" to "9999")

    suspend fun fetchStoreCategories(): Results<BaseResponse<BaseListPage<CategoryData>>> =
        netStore.get(CommonUrls.GET_STORE_CATEGORIES, wholeList)

    /**
     * day 0 asks for what changed since lastSyncTime (all when never synced), 1 to 29 for the last
     * day days, 30 (the slider's end) for all products.
     */
    suspend fun fetchStoreProducts(page: Int, day: Int, lastSyncTime: Long): Results<BaseResponse<BaseListPage<SyncProductData>>> {
        val params = hashMapOf("page" to "$page", "limit" to "$PRODUCT_PAGE_SIZE")
        val since = when {
            day <= 0 -> lastSyncTime
            day < ALL_DAYS -> System.currentTimeMillis() - day * TimeUtil.ONE_DAY
            else -> 0L
        }
        if (since > 0) params["lastSyncTime"] = "$since"
        return netStore.get(CommonUrls.GET_STORE_PRODUCTS, params)
    }

    suspend fun fetchStoreRooms(): Results<BaseResponse<BaseListPage<RoomData>>> =
        netStore.get(CommonUrls.GET_STORE_ROOM, wholeList)

    suspend fun fetchStoreTables(): Results<BaseResponse<BaseListPage<SyncTableData>>> =
        netStore.get(CommonUrls.STORE_TABLE_LIST, wholeList)

    suspend fun fetchStoreSettings(): Results<BaseResponse<SyncSettingResponse>> =
        netStore.get(CommonUrls.GET_STORE_SETTINGS)

    suspend fun fetchStoreReductions(): Results<BaseResponse<Any>> =
        netStore.get(CommonUrls.GET_STORE_REDUCTIONS, wholeList)

    suspend fun fetchStoreWareHouses(): Results<BaseResponse<BaseListPage<WareHouseData>>> =
        netStore.get(CommonUrls.GET_STORE_WAREHOUSES, wholeList)

    /**
     * Each item of the reply's list is the result of one order, in the order sent.
     */
    suspend fun uploadOrders(orderList: List<SyncOrderUploadData>): Results<BaseResponse<BaseListPage<BaseResponse<SyncOrderResult>>>> =
        netStore.post(CommonUrls.POST_MEAL_ORDERS, mapOf("orders" to orderList, "clearDetails" to true))

    companion object {
        private const val PRODUCT_PAGE_SIZE = 200
        private const val ALL_DAYS = 30
    }
}
