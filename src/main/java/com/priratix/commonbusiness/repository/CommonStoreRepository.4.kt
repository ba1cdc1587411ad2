package com.priratix.commonbusiness.repository

import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.common.entity.StoreEntity

object CommonStoreRepository  {

    // Runs block inside one transaction on both the store and the order database;
    // if block throws, failBlock turns the exception into the result.
    suspend fun <T> runInStoreAndOrderTransaction(
        block: suspend () -> T,
        failBlock: (Exception) -> T
    ): T {
        val storeDB = getStoreDB()
        val orderDB = getOrderDB()
        storeDB.beginTransaction()
        orderDB.beginTransaction()
        try {
            return try {
                val t = block()
                // Both databases are marked successful only after block returns, so a failure in
                // block commits neither.
                storeDB.setTransactionSuccessful()
                orderDB.setTransactionSuccessful()
                t
            } catch (ex: Exception) {
                // failBlock runs before the finally, while both transactions are still open and
                // not marked successful, so both roll back even when failBlock returns normally.
                failBlock(ex)
            }
        } finally {
            storeDB.endTransaction()
            orderDB.endTransaction()
        }
    }


    // Saves the store and sets it to being in use.
    suspend fun saveAndUseStore(userId: Long, store: StoreInfo, host: String, serverCode: String) {
        // Store the store in Room
        LogUtil.d("save Store， name: ${store.name}, host: $host  code: $serverCode")

        val storeEntity = StoreEntity(
            store.storeId,
            store.name,
            store.code ?: "",
            host,
            serverCode,
            store.bossId,
            store.timezone,
            store.gmt,
            store.type,
            store.address,
            store.description,
            store.costSettings.packageExpiresTime,
            store.warehouseId,
            null
        )

        // An existing row is matched by both store id and server code; a match is updated,
        // otherwise a new row is inserted.
        val odlStore = getCommonDB().storeDao().findStoreById(store.storeId, serverCode)
        if(null != odlStore){
            getCommonDB().storeDao().update(storeEntity)
        } else {
            getCommonDB().storeDao().insert(storeEntity)
        }
        useStore(storeEntity)
        // Save which store the user chose
        saveUserChooseStoreId(userId, store.storeId, serverCode.uppercase())
        // Save currency data belonging to the store
        saveStoreMoney(store.costCurrency, 0)
        saveStoreMoney(store.currency1, 1)
        saveStoreMoney(store.currency2, 2)
        saveStoreMoney(store.currency3, 3)

        // Save the user's permissions for this store
        savePrivileges(userId, store)

    }
}
