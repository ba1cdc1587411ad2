/*
 * Handles table actions across the remote and local data sources. Clearing a table asks the remote
 * side first and changes local data only if that call succeeds. Setting the customer count writes
 * to local storage only.
 */
package com.priratix.meal.home.choosetable.choosetable

import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.store.entity.DiningTableEntity

class ChooseTableRepository(remoteDataSource: ChooseTableRemoteDataSource, localDataSource: ChooseTableLocalDataSource) :
    BaseRepositoryBoth<ChooseTableRemoteDataSource, ChooseTableLocalDataSource>(remoteDataSource, localDataSource) {

  suspend fun clearTableState(table: DiningTableEntity): TableClearState {
    return when (val remoteResult = remoteDataSource.tableClearState(table.id)) {
      is Results.Success -> {
        localDataSource.clearTableState(table)
        return TableClearState(true, table)
      }
      else -> {
        // Any result other than Success is read as Results.Failure, and its description is
        // returned while the local table stays as it was.
        TableClearState(false, table, (remoteResult as Results.Failure).desc)
      }
    }
  }

  suspend fun setCustomerNumber(table: DiningTableEntity, customerNumber: Int): TableCustomerState {
    return localDataSource.setTableCustomerNumber(table, customerNumber)
  }

}
