/*
 * Adapts a page-numbered loader to Paging 3: subclasses supply loadData, and load turns each
 * result into a page with neighbouring keys, or into an error. Loading starts at page 1 and only
 * moves forward.
 */
package com.priratix.commonbusiness.list.pagingsource

import android.accounts.NetworkErrorException
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.priratix.commonbusiness.list.CommonListSourceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class CommonListPagingSource<D : Any> : PagingSource<Int, D>() {

    /**
     * Runs on the IO dispatcher with a 1-based page and the requested load size; a result whose
     * state is false becomes an error carrying its msg.
     */
    abstract suspend fun loadData(page: Int, limit: Int): CommonListSourceData<D>

    override fun getRefreshKey(state: PagingState<Int, D>): Int? {
        //向前加载不可用，刷新总是从第一页开始
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, D> {
        // Prepend loads return an empty page with no keys, so the list never grows backwards.
        if (params is LoadParams.Prepend) {
            return LoadResult.Page(emptyList(), null, null)
        }
        try {
            val page = params.key ?: 1
            return withContext(Dispatchers.IO) {
                val data = loadData(page, params.loadSize)
                if (data.state) {
                    val curPage = page
                    val list: List<D> = data.list
                    // For example, page 3 with hasNext true gives prevKey 2 and nextKey 4, while
                    // page 1 never has a previous key.
                    val preKey = if (curPage == 1) {
                        null
                    } else {
                        page - 1
                    }
                    val nextKey = if (data.hasNext) {
                        page + 1
                    } else {
                        null
                    }

                    withContext(Dispatchers.Main) {
                        LoadResult.Page(
                            data = list,
                            prevKey = preKey,
                            nextKey = nextKey,
                        )
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        LoadResult.Error<Int, D>(NetworkErrorException(data.msg))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while loading, including from loadData, becomes a load error
            // instead of propagating.
            return LoadResult.Error(e)
        }
    }
}
