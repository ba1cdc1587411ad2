/*
 * Reads the current store id and keeps the customer-display banner rows in the store database in
 * step with a fetched adsense response, exposing them as a Flow that the repository passes on.
 */
package com.priratix.meal.home.business.banner

import datasource.LocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.store.entity.BannerEntity
import kotlinx.coroutines.flow.Flow

class BannerLocalDataSource(
    private val storeRepository: CommonStoreRepository
) : LocalDataSource {

    suspend fun loadStoreId(): Long? {
        return storeRepository.getCurrentStore()?.storeId
    }

    /**
     * Rows are filtered by the same adsense code that saveBanner uses for its delete step, so this
     * Flow watches the rows saveBanner writes and prunes.
     */
    suspend fun observableBanner(): Flow<List<BannerEntity>> {
        return storeRepository.getStoreDB().bannerDao().findByAdsenseCodeAsFlow("pos_customer_display_banner")
    }

    suspend fun saveBanner(data: BannerResponseData) {
        // Times arrive in seconds and are stored in milliseconds
        val adsenseCreateTime = data.adsense.createTime.times(1000).toLong()
        // One entity is built per resource, each repeating the adsense fields; a null resource
        // list yields null here and is treated as empty below. A createTime of 12 becomes 12000.
        val banners = data.resource?.map { resourceBean ->
            BannerEntity(
                resourceBean.adsenseId,
                data.adsense.name,
                data.adsense.code,
                data.adsense.width,
                data.adsense.height,
                data.adsense.isStore,
                adsenseCreateTime,
                data.adsense.memo,
                resourceBean.id,
                resourceBean.name,
                resourceBean.storeId,
                resourceBean.createTime.times(1000).toLong(),
                resourceBean.createTime.times(1000).toLong(),
                resourceBean.resourceId,
                resourceBean.resource.filename,
                resourceBean.resource.url,
                resourceBean.resource.mime,
                resourceBean.resource.size,
                resourceBean.language,
                resourceBean.source,
                resourceBean.link,
            )
        }
        storeRepository.getStoreDB().bannerDao().insert(banners.orEmpty())
        // Runs after the insert and passes the ids of the entities just built.
        storeRepository.getStoreDB().bannerDao().deleteNotExistsBanner("pos_customer_display_banner", banners.orEmpty().map { it.id }.toLongArray())
    }
}
