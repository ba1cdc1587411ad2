/*
 * Loads operator search results page by page for the Paging library from the remote data source,
 * keyed by 1-based page numbers. Refresh and append share one path: fetch the page on the IO
 * dispatcher, derive neighbouring keys from the server's page counts, and build the result on the
 * main dispatcher. Prepend never fetches anything.
 */
package com.priratix.meal.home.business.operator.list

import android.accounts.NetworkErrorException

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.priratix.commonlib.http.Results

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class OperatorListPagingSource(
    private val searchData: SearchOperator,
    private val remoteDataSource: OperatorListRemoteDataSource,
    private val localDataSource: OperatorListLocalDataSource
) : PagingSource<Int, OperatorData>() {
    /**
     * Refresh always restarts at page 1, since prepend loads nothing; a null key falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, OperatorData>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OperatorData> {
        return try {
            when (params) {
                is LoadParams.Refresh, is LoadParams.Append -> {
                    // Refresh gets a null key because getRefreshKey returns null, so it loads page
                    // 1; append keys come from the nextKey of the previous page.
                    val page = params.key ?: 1
                    // 在子线程进行网络请求，并获取数据
                    withContext(Dispatchers.IO) {
                        // Every refresh and append suspends for two seconds before the request.
                        delay(2000)
                        when (val result =
                            remoteDataSource.fetchOperatorList(searchData, page, params.loadSize)) {
                            is Results.Success -> {
                                // For example, page 3 gives prevKey 2, while page 1 has no
                                // previous page.
                                val prevKey =
                                    when (page) {
                                        1 -> null
                                        else -> page - 1
                                    }
                                val pageData = result.data.data
                                // This compares the page the server reports with its total, not
                                // the requested page; page 5 of 5 gives null and stops appending,
                                // while page 2 of 5 gives 3.
                                val nextKey =
                                    when (pageData.page >= pageData.totalPage) {
                                        true -> null
                                        else -> page + 1
                                    }
                                // 在主线程完成，并返回数据
                                return@withContext withContext(Dispatchers.Main) {
                                    LoadResult.Page(
                                        data = pageData.list ?: emptyList(),
                                        prevKey = prevKey,
                                        nextKey = nextKey
                                    )
                                }
                            }

                            else -> {
                                return@withContext withContext(Dispatchers.Main) {
                                    // Any result other than Success is cast to Failure, and the
                                    // message is its code in parentheses followed by its desc.
                                    LoadResult.Error(NetworkErrorException("(${(result as Results.Failure).code})${result.desc}"))
                                }
                            }
                        }
                    }
                }

                is LoadParams.Prepend -> {
                    // An empty page with no keys means no earlier page is ever loaded.
                    LoadResult.Page(
                        data = emptyList(),
                        prevKey = null,
                        nextKey = null
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from the fetch or the cast are returned as a load error rather than
            // thrown.
            return LoadResult.Error(e)
        }
    }
}
