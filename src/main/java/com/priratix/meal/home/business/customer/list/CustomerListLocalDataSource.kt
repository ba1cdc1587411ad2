package com.priratix.meal.home.business.customer.list

import datasource.ChooseProductLocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.store.entity.MoneyEntity

class CustomerListLocalDataSource(
    private val storeRepository: CommonStoreRepository
) : ChooseProductLocalDataSource {
    /**
     * A null result passes straight to callers.
     */
    suspend fun loadStoreMoney(): MoneyEntity? {
        return storeRepository.getStoreMoney()
    }
}
