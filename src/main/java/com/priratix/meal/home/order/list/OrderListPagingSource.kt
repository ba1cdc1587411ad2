/*
 * Pages orders for a search, either from the remote list merged with locally stored copies or from
 * a local query, depending on search.online. Paging calls load with an Int page key, and since
 * prepends yield nothing, the list only grows forward from page 1. Each load runs on the IO
 * dispatcher, fills orderItems and sets nextKey, and any exception becomes a LoadResult.Error.
 */
package com.priratix.meal.home.order.list

import android.accounts.NetworkErrorException
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.order.entity.OrderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderListPagingSource(
        private val search: OrderListSearch,
        private val remoteDataSource: OrderListRemoteDataSource,
        private val localDataSource: OrderListLocalDataSource
) : PagingSource<Int, OrderEntity>() {

    /**
     * A refresh always restarts from page 1; with a null key, load falls back to key 1.
     */
    override fun getRefreshKey(state: PagingState<Int, OrderEntity>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderEntity> {
        // A prepend returns an empty page with no keys at once, so nothing is ever loaded before
        // the first page.
        val currentPage = if (params is LoadParams.Prepend) {
            return LoadResult.Page(emptyList(), null, null)
        } else {
            params.key ?: 1
        }

        // Page 1 has no previous key, while page 3 gets prevKey 2.
        val previousKey = if (currentPage == 1) null else currentPage - 1

        val orderItems = ArrayList<OrderEntity>()
        var nextKey: Int? = null
        return try {
            LogUtil.d("search: ${search.keyword}   type:${search.searchType}   start:${search.startTime}" +
                    ",  end: ${search.endTime}")
            withContext(Dispatchers.IO) {
                if (search.online) {
                    val orderListResult = remoteDataSource.getOrderList(search, currentPage, params.loadSize)
                    if (orderListResult is Results.Success) {
                        val orderList = orderListResult.data.let {
                            // More pages exist only while the server's totalPage exceeds the
                            // current page: totalPage 3 gives nextKey 3 on page 2 and null on page
                            // 3.
                            nextKey = if (it.data.totalPage > currentPage)
                                currentPage + 1
                            else  {
                                null
                            }
                            it.data
                        }
                        val storeMoney = localDataSource.getStoreMoney()
                        orderList.list?.forEach {
                            val localOrderEntity = localDataSource.loadOrderByOnlineOrderId(it.id)
                            // Keep the local copy while it is being edited or the remote order is still unpaid
                            if (localOrderEntity != null && (localOrderEntity.orderState != 0
                                            || OrderDetail.convertPayState(it.paidStatus) == 0)) {
                                // A kept local copy marked deleted is dropped, so a page can hold
                                // fewer items than the server sent.
                                if (!localOrderEntity.isDelete) {
                                    orderItems.add(localOrderEntity)
                                }
                            } else {
                                // Any other local copy is removed by its local id before the
                                // remote order is converted and added in its place.
                                localOrderEntity?.let { entity -> localDataSource.deleteOrderAndResetTableState(entity.id) }
                                val newOrder = localDataSource.convertRemoteToLocalOrder(it, storeMoney?.head == true)
                                orderItems.add(newOrder)
                            }
                        }
                        // Only the first page records its first item, or null when that page is
                        // empty.
                        if (currentPage == 1) {
                            val firstOrder = orderItems.firstOrNull()
                            localDataSource.setFirstOrder(firstOrder)
                        }
                    } else {
                        // A non-success result is cast to Failure and thrown with its description,
                        // which the catch below turns into an error result.
                        throw NetworkErrorException((orderListResult as Results.Failure).desc)
                    }
                } else {
                    localDataSource.searchLocalOrder(search, currentPage, params.loadSize)?.let { orderItems.addAll(it) }
                    // Offline, a full page signals more: with loadSize 20, 20 rows give a next
                    // page and 19 rows end the list.
                    if (orderItems.size >= params.loadSize) {
                        nextKey = currentPage + 1
                    }
                }
            }
            LoadResult.Page(
                    data = orderItems,
                    prevKey = previousKey,
                    nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
