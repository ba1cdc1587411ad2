/*
 * Combines the remote and local data sources into a paged operator list. Each Pager uses the
 * shared paging config, and its factory builds a fresh OperatorListPagingSource with the same
 * search on every invalidation.
 */
package com.priratix.meal.home.business.operator.list

import androidx.paging.Pager
import com.priratix.commonbusiness.COMMON_PAGING_CONFIG
import com.priratix.commonlib.base.repository.BaseRepositoryBoth

class OperatorListRepository(
    remoteDataSource: OperatorListRemoteDataSource,
    localDataSource: OperatorListLocalDataSource
) : BaseRepositoryBoth<OperatorListRemoteDataSource, OperatorListLocalDataSource>(
    remoteDataSource,
    localDataSource
) {
    fun fetchOperatorList(search: SearchOperator) = Pager(
        config = COMMON_PAGING_CONFIG,
        pagingSourceFactory = {
            OperatorListPagingSource(
                search,
                remoteDataSource,
                localDataSource
            )
        })
}
