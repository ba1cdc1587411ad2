/*
 * Reads and writes the home screen's local data through CommonStoreRepository: printers from the
 * common database, the current store, and a Flow of banners from the store database filtered by
 * one fixed adsense code. savePosId first stores the id in DataStore, then sets BuglyManager's
 * user id from the repository's formatted POS id.
 */
package com.priratix.meal.home

import android.app.Application
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.BuglyManager
import com.priratix.databaselib.common.entity.PrinterEntity
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.store.entity.BannerEntity
import datasource.LocalDataSource
import kotlinx.coroutines.flow.Flow

class HomeLocalDataStore(
    private val app: Application,
    private val storeRepository: CommonStoreRepository
) :
    LocalDataSource {

    suspend fun loadPrinters(): List<PrinterEntity>? {
        return storeRepository.getCommonDB().printerDao().findAll()
    }

    suspend fun loadStore(): StoreEntity? {
        return storeRepository.getCurrentStore()
    }

    suspend fun observableBanner(): Flow<List<BannerEntity>> {
        return storeRepository.getStoreDB().bannerDao()
            .findByAdsenseCodeAsFlow("pos_customer_display_banner")
    }

    suspend fun savePosId(id: Int) {
        app.putToDataStore(PreferencesKeys.KEY_POS_ID, id)
        BuglyManager.setUserId(storeRepository.getPosIdFormat())
    }

}
