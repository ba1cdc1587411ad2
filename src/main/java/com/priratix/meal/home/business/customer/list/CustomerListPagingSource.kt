/*
 * Loads the customer list page by page for Paging 3. A refresh or append fetches one page from the
 * remote source by page number. It formats every balance with the store currency from the local
 * source, and works out the previous and next keys from the server's page and totalPage. Prepend
 * requests return an empty page, and failures come back as LoadResult.Error.
 */
package com.priratix.meal.home.business.customer.list

import android.accounts.NetworkErrorException
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.data.CustomerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分页加载客户列表
 */
class CustomerListPagingSource(
    private val searchData: SearchCustomer,
    private val remoteDataSource: CustomerListRemoteDataSource,
    private val localDataSource: CustomerListLocalDataSource
)
    : PagingSource<Int, CustomerData>()
{
    /**
     * Refresh always restarts at page 1, since prepend loads nothing; null makes load start again
     * at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CustomerData>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CustomerData> {
        return if (params is LoadParams.Prepend) {
            // Prepend gives an empty page with both keys null, so the list only grows forward from
            // page 1.
            LoadResult.Page(data = emptyList(), null, null)
        } else {
            try {
                // The first refresh carries no key, so loading starts at page 1.
                val page = params.key ?: 1

                return withContext(Dispatchers.IO) {
                    val result = remoteDataSource.fetchCustomerList(searchData, page, params.loadSize)
                    if (result is Results.Success) {
                        val cache = mutableListOf<CustomerData>()
                        // With no stored currency record, balances fall back to CNY, symbol not in
                        // front, 2 decimals.
                        val moneyEntity = localDataSource.loadStoreMoney()
                        // A null list from the server produces an empty page rather than an error.
                        result.data.data.list?.forEach {
                            it.balanceFormat = CommonUtils.showPrice(
                                it.balance,
                                moneyName = moneyEntity?.name ?: "CNY",
                                moneyHead = moneyEntity?.head ?: false,
                                digit = moneyEntity?.decimals ?: 2
                            )
                            cache.add(it)
                        }
                        // For example, page 3 gives a previous key of 2, and page 1 gives null,
                        // which stops backward loading.
                        val preKey = if (page == 1) null else page - 1
                        // The server's own page number is compared with totalPage. Page 1 of 3
                        // gives a next key of 2, and page 2 of 2 gives null, which ends appending.
                        val nextKey = if (result.data.data.page < result.data.data.totalPage) {
                            page + 1
                        } else null

                        return@withContext withContext(Dispatchers.Main) {
                            LoadResult.Page(
                                cache,
                                preKey,
                                nextKey
                            )
                        }
                    } else {
                        return@withContext withContext(Dispatchers.Main) {
                            // Any result that is not Success is treated as Failure, and the
                            // message reads "(code)desc".
                            val error = result as Results.Failure
                            LoadResult.Error(NetworkErrorException("(${error.code})${error.desc}"))
                        }
                    }
                }
            } catch (ex: Exception) {
                // Exceptions thrown while fetching, formatting or casting are returned as an error
                // page instead of propagating to the pager.
                LoadResult.Error(ex)
            }
        }
    }
}
