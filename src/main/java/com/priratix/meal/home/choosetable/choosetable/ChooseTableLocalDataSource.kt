/*
 * Saves table changes to the local store database. Each method changes a field on the passed
 * entity in place and then saves it through the dining-table DAO, so the caller's object shows the
 * new value too.
 */
package com.priratix.meal.home.choosetable.choosetable

import android.app.Application
import datasource.LocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.store.entity.DiningTableEntity

class ChooseTableLocalDataSource(
  private val app: Application,
  private val storeRepository: CommonStoreRepository
) : LocalDataSource {

  suspend fun clearTableState(table: DiningTableEntity) {
    // The repository calls this only after the remote clear succeeds, and zero is the use state it
    // writes.
    table.useState = 0
    storeRepository.getStoreDB().diningTableDao().update(table)
  }

  suspend fun isOnline(): Boolean {
    return storeRepository.getWorkMode()
  }

  suspend fun setTableCustomerNumber(table: DiningTableEntity, customerNumber: Int): TableCustomerState {
    table.peopleRealNum = customerNumber
    storeRepository.getStoreDB().diningTableDao().update(table)
    return TableCustomerState(true, table, customerNumber)
  }

}
