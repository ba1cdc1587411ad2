package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.WareHouseData
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.SingletonHolderDoubleArg
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.WareHouseEntity

class CommonStoreRepository private constructor(private val app: Application, databaseHelper: DatabaseHelper) {

    companion object :
        SingletonHolderDoubleArg<CommonStoreRepository, Application, DatabaseHelper>(::CommonStoreRepository)

    suspend fun saveStoreSettings(settingData: StoreSettingsData) {
        val entity = StoreSettingsEntity.dataToEntity(settingData)
        getStoreDB().storeCacheDao().saveCache("key_store_settings", entity)

        //更新货币信息
        updateStoreMoney(null,settingData.showCostCurrencyAhead,0)
        /**
         * Index 0 is passed a null currency with the cost flag; indexes 1 to 3 follow base, second
         * and third currency.
         */
        updateStoreMoney(settingData.baseCurrency,settingData.showCurrency1Ahead,1)
        updateStoreMoney(settingData.secondCurrency,settingData.showCurrency2Ahead,2)
        updateStoreMoney(settingData.thirdCurrency,settingData.showCurrency3Ahead,3)

    }

    suspend fun saveTable(table: SyncTableData) {
        val existTable = getStoreDB().diningTableDao().find(table.id)
        if (existTable == null) {
            getStoreDB().diningTableDao().insert(
                DiningTableEntity(table.id,
                    table.roomId,
                    table.name,
                    table.seatNumber,
                    0,
                    table.memo,
                    0,
                    -1L,
                    -1L,
                    0)
            )
        } else {
            // Only these four fields are taken from the sync data; the row's other columns keep
            // their stored values.
            existTable.roomId = table.roomId
            existTable.name = table.name
            existTable.peopleNum = table.seatNumber
            existTable.memo = table.memo
            getStoreDB().diningTableDao().update(existTable)
        }
    }

    suspend fun saveTableAsReturn(table: SyncTableData): DiningTableEntity {
        saveTable(table)
        // The !! relies on saveTable having just inserted or updated the row with this id, so find
        // throws here only if that row is still missing.
        return getStoreDB().diningTableDao().find(table.id)!!
    }


    /**
     * Every table in the list is saved first, then the ids of this same list go to
     * deleteNotExistsTable so tables missing from the list are removed.
     */
    suspend fun saveTableList(tableList: List<SyncTableData>) {
        tableList.forEach {
            saveTable(it)
        }

        //删除多余的桌位
        getStoreDB().diningTableDao().deleteNotExistsTable(tableList.map { it.id }.toLongArray())

    }

    suspend fun saveWareHouse(wareHouseList:List<WareHouseData>){
        // This is a full replace: all warehouses are deleted first, so an empty list leaves none.
        getStoreDB().wareHouseDao().deleteAll()
        wareHouseList.forEach {
            val entity = WareHouseEntity(it.id,it.name,it.code,it.manager,it.city,it.forSale,it.isOperational)
            getStoreDB().wareHouseDao().insert(entity)
        }
    }

    suspend fun saveWorkMode(isOnLine: Boolean) {
        putToDataStore(app, PreferencesKeys.KEY_WORK_MODE, isOnLine)
    }


}
