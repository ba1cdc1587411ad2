/*
 * Keeps the device-side half of data sync, with every read and write going through the shared
 * storeRepository. Orders not yet uploaded are loaded from the order database and turned into
 * upload records. The server's per-order responses are then matched back to those records by
 * position to mark orders as synced. The class also stamps per-type last-sync times and persists
 * synced settings, products, categories, warehouses, rooms, tables and the online/offline work
 * mode.
 */
package com.priratix.meal.home.business.datasync

import android.app.Application

import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.LastSyncData
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.WareHouseData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.R

import datasource.LocalDataSource

class DataSyncLocalDataSource(private val app: Application,
    private val storeRepository: CommonStoreRepository):LocalDataSource {

    /**
     * A null DAO result becomes an empty list, so callers never see null.
     */
    private suspend fun loadUnuploadOrder(limit:Int = 9999): List<OrderEntity>{
        return storeRepository.getOrderDB()
            .orderDao().findNotUploadOrderList(limit)?: emptyList()
    }

    suspend fun loadUnuploadOrderSize(): Int{
        return storeRepository.getOrderDB()
            .orderDao().findNotUploadOrderSize()
    }

    /**
     * Records keep the DAO's order, which saveOrderUploadState relies on when it pairs responses
     * with this list by index.
     */
    suspend fun createUnuploadOrder(limit:Int = 9999): List<SyncOrderUploadData>{
        val list = ArrayList<SyncOrderUploadData>()
        loadUnuploadOrder(limit).forEach {
            list.add(
                storeRepository.createUploadOrderByOrder(it)
            )
        }
        return  list
    }

    suspend fun saveOrderUploadState(orderList: List<SyncOrderUploadData>
                                     , responseState: List<BaseResponse<SyncOrderResult>>?): SyncResult{
        var failNum = 0
        var successNum = 0
        // With no responses, every order is marked synced with an empty remote number and id 0,
        // and the call reports full success.
        if(responseState == null || responseState.isEmpty()){
            orderList.forEach {
                storeRepository.updataOrderSyncState(it.posOrderNo,"",0)
            }
            return SyncResult(true, "", orderList.size, orderList.size)
        }else{
            var index = 0
            // Responses are paired with orderList by position, so orderList[index] supplies the
            // local number or id whenever response.data is null.
            responseState.forEach { response ->
                // codes 0, 1 and 405 count as uploaded
                if(response.error.code == 0 || response.error.code == 1 || response.error.code == 405) {
                    ++successNum
                    storeRepository.updataOrderSyncState(
                        response.data?.posOrderNo ?: orderList[index].posOrderNo,
                        response.data?.orderNo ?: "",
                        response.data?.orderId ?: 0L
                    )
                }else {
                    // A failed order's sync state is not updated here, only counted and logged.
                    ++failNum
                    // Any exception while building or writing the log line is swallowed, so
                    // counting continues.
                    try {
                        LogUtil.e("upload Order fail [" + failNum + "], LocalOrderNo" +
                                ":${response.data?.posOrderNo ?: orderList[index].posOrderNo}" +
                                ", RemoteOrderNo:${response.data?.orderNo ?: ""}" +
                                ", orderId:${response.data?.orderId ?: orderList[index].orderId}" +
                                ", code:${response.error.code}" +
                                ", msg:${response.error.message}")
                    } catch (e: Exception) {
                    }
                }

                ++index
            }
        }

        // Success means every order got a success code: with 3 orders and codes 0, 500, 405,
        // successNum is 2, the message shows 2 and 1, and the result is false. Orders without a
        // response also count as failed.
        return SyncResult(successNum == orderList.size, app.getString(R.string.meal_sync_order_state_number
            , successNum, (orderList.size-successNum)), orderList.size, successNum)
    }

    suspend fun loadLastSyncDate() : LastSyncData {
        // A missing record becomes a fresh LastSyncData; the unsynced count is recomputed on every
        // call from up to 9999 loaded orders.
        val lastDate = storeRepository.getLastSyncDate() ?: LastSyncData()
        lastDate.unSyncOrderNumber = loadUnuploadOrder().size
        return lastDate
    }

    // type: 0 product, 1 settings, 2 room/table, 3 order
    suspend fun saveLastSyncDate(type: Int){
        // The full record is loaded first so the other timestamps survive; an unlisted type saves
        // it with only the count refreshed.
        val lastDate = loadLastSyncDate()
        val time = System.currentTimeMillis()
        when(type){
            0 -> lastDate.syncProductDate = time
            1 -> lastDate.syncSettingDate = time
            2 -> lastDate.syncRoomTableDate = time
            3 -> lastDate.syncOrderDate = time
        }
        storeRepository.saveLastSyncDate(lastDate)
    }

    suspend fun saveStoreSettings(settingData: StoreSettingsData){
        storeRepository.saveStoreSettings(settingData)
    }

    suspend fun saveProductList(productList: List<SyncProductData>?){
        // A null product list skips the save, while the list savers below save an empty list
        // instead.
        if(productList != null){
            storeRepository.saveProductList(productList)
        }
    }

    suspend fun saveCategoryList(categoryList: List<CategoryData>?){
        storeRepository.saveCategoryList((categoryList ?: emptyList()).toMutableList())
    }

    suspend fun saveWareHouse(wareHouseList: List<WareHouseData>?){
        storeRepository.saveWareHouse(wareHouseList ?: emptyList())
    }

    suspend fun saveRoomList(roomList: List<RoomData>?){
        storeRepository.saveRoomList(roomList ?: emptyList())
    }

    suspend fun saveTableList(tableList: List<SyncTableData>?){
        storeRepository.saveTableList(tableList ?: emptyList())
    }

    suspend fun saveStoreReduction(){
    }

    suspend fun changeWorkModel(isOnLine: Boolean): SwitchWorkModeState{
        return doChangeWorkModel(isOnLine)
    }

    /**
     * Always reports success once the mode is saved.
     */
    private suspend fun doChangeWorkModel(isOnLine: Boolean): SwitchWorkModeState {
        storeRepository.saveWorkMode(isOnLine)
        return SwitchWorkModeState(true)
    }

    suspend fun loadWorkModel(): Boolean{
        return storeRepository.getWorkMode()
    }

}
