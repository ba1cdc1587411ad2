/*
 * Exposes banner rows from BannerRepository as a Flow and starts a repository fetch through
 * ioLaunch on request.
 */
package com.priratix.meal.home.business.banner

import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.databaselib.store.entity.BannerEntity
import kotlinx.coroutines.flow.Flow

class BannerViewModel(private val mRepository: BannerRepository): BaseViewModel() {

    /**
     * Delegates directly, returning the repository's own Flow.
     */
    suspend fun observableBanner(): Flow<List<BannerEntity>> = mRepository.observableBanner()

    fun refreshData(){
        ioLaunch {  mRepository.fetchBanner() }
    }
}
