/*
 * Feeds a Paging 3 pager with local products. load reads one numbered page from
 * ProductListLocalDataSource on the IO dispatcher and links it to the pages before and after it.
 * getRefreshKey picks the page a refresh restarts from.
 */
package com.priratix.meal.home.business.product.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.priratix.commonbusiness.data.ProductData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages over the local products of one category and keyword. Pages are 1-based; the next page is
 * asked for while a full page comes back.
 */
class ProductListPagingSource(
    private val searchData: SearchProductData,
    private val localDataSource: ProductListLocalDataSource
) : PagingSource<Int, ProductData>() {

    /**
     * A refresh restarts at the page before the one nearest the anchor. Near page 1 that key is
     * null, so load falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductData> {
        // A backward load returns an empty page with both keys null, so nothing is ever prepended.
        if (params is LoadParams.Prepend) {
            return LoadResult.Page(emptyList(), null, null)
        }
        return try {
            // A null key means the first load, so it starts at page 1.
            val page = params.key ?: 1
            val list = withContext(Dispatchers.IO) {
                localDataSource.loadProductList(searchData, page, params.loadSize)
            }
            // With loadSize 20, a page of 12 rows sets nextKey to null and ends the list. A page
            // of exactly 20 asks for page + 1, which may come back empty.
            LoadResult.Page(
                data = list,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (list.size < params.loadSize) null else page + 1
            )
        } catch (e: Exception) {
            // Any exception from the local read becomes an Error result for the pager to show.
            LoadResult.Error(e)
        }
    }
}
