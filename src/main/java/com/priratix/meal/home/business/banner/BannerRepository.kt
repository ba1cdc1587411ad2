/*
 * Refreshes locally stored banners from the server for the current store and exposes the stored
 * banners as a Flow.
 */
package com.priratix.meal.home.business.banner

import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.store.entity.BannerEntity
import kotlinx.coroutines.flow.Flow

class BannerRepository(
    remoteDataSource: BannerRemoteDataSource,
    localDataSource: BannerLocalDataSource
) : BaseRepositoryBoth<BannerRemoteDataSource, BannerLocalDataSource>(remoteDataSource, localDataSource) {

    suspend fun fetchBanner() {
        // Without a current store the fetch is skipped; any non-success result is ignored, which
        // leaves the stored banners unchanged.
        val storeId = localDataSource.loadStoreId() ?: return
        when (val result = remoteDataSource.getBanner(storeId)) {
            is Results.Success -> {
                localDataSource.saveBanner(result.data.data)
            }
            else -> {
            }
        }
    }

    suspend fun observableBanner(): Flow<List<BannerEntity>> = localDataSource.observableBanner()


}
