/*
 * Passes the table state counts from the local data source through unchanged, so the view model
 * has a repository to call.
 */
package com.priratix.meal.home.choosetable.choosetable.tab

import com.priratix.commonlib.base.repository.BaseRepositoryLocal
import kotlinx.coroutines.flow.Flow

class ChooseTableTabRepository(
    localDataSource: ChooseTableTabLocalDataSource
): BaseRepositoryLocal<ChooseTableTabLocalDataSource>(localDataSource) {

    suspend fun loadTableStateList(): Flow<List<ChooseTableTabData>> = localDataSource.loadTableStateList()
}
