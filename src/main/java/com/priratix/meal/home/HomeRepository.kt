/*
 * Routes home-screen data requests to the two data sources handed to the base class. Version
 * checks and POS registration go to the remote source, while printers, the store and banners are
 * read from the local source. Only posId uses both: it calls the remote source, saves the returned
 * id locally on success, and turns either outcome into a PosResultState.
 */
package com.priratix.meal.home

import com.priratix.commonbusiness.data.PosResultState
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.common.entity.PrinterEntity
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.store.entity.BannerEntity
import kotlinx.coroutines.flow.Flow

class HomeRepository(
    remoteDataStore: HomeRemoteDataStore,
    localDataStore: HomeLocalDataStore
) : BaseRepositoryBoth<HomeRemoteDataStore, HomeLocalDataStore>(remoteDataStore, localDataStore) {

    suspend fun getCheckVersion(): Results<BaseResponse<AppVersion>> {
        return remoteDataSource.getCheckVersion()
    }

    suspend fun loadPrinters(): List<PrinterEntity>? {
        return localDataSource.loadPrinters()
    }

    suspend fun loadStore() : StoreEntity?{
        return localDataSource.loadStore()
    }

    suspend fun observableBanner(): Flow<List<BannerEntity>>{
        return localDataSource.observableBanner()
    }
    suspend fun posId(
        server: String,
        storeId: Long,
        macAddress: String,
        version: String,
        confirm: Boolean,
        name: String
    ): PosResultState {
        val results =
            remoteDataSource.posId(server, storeId, macAddress, version, confirm, name)
        // A success gives code 0, an empty message and the returned data; any other result is cast
        // to Failure and gives code -1, its description and null data.
        if (results is Results.Success) {
            // The id is saved before returning, so it is already stored locally whenever a caller
            // sees code 0.
            localDataSource.savePosId(results.data.data.id)
            return PosResultState(0, "", results.data.data)
        } else {
            return PosResultState(
                -1,
                (results as Results.Failure).desc,
                null
            )
        }
    }
}
