/*
 * Reads the store's money record from the shared store repository for the customer list. The
 * result may be null.
 */
package com.priratix.meal.home.business.customer.list

import datasource.LocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.store.entity.MoneyEntity

class CustomerListLocalDataSource(
    private val storeRepository: CommonStoreRepository
) : LocalDataSource {
    suspend fun loadStoreMoney(): MoneyEntity? {
        return storeRepository.getStoreMoney()
    }
}
