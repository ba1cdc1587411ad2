/*
 * Fills CommonListPagingSource from a remote request. A Success result supplies the page's list,
 * with a null list treated as empty, and has a next page while page is below totalPage. Any other
 * result is cast to Failure and reported with its code and desc.
 */
package com.priratix.commonbusiness.list.pagingsource

import com.priratix.commonbusiness.list.CommonListSourceData
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.Results

abstract class CommonRemotePagingSource<D : Any> : CommonListPagingSource<D>() {

    abstract suspend fun request(page: Int, limit: Int): Results<BaseResponse<BaseListPage<D>>>

    override suspend fun loadData(page: Int, limit: Int): CommonListSourceData<D> {
        val result = request(page, limit)
        return if (result is Results.Success) {
            val list = result.data.data.list
            CommonListSourceData(
                state = true,
                hasNext = result.data.data.page < result.data.data.totalPage,
                list = list ?: listOf()
            )
        } else {
            // For example, code 500 with desc "timeout" gives the message "(500)timeout".
            val failure = (result as Results.Failure)
            CommonListSourceData(state = false, msg = "(${failure.code})${failure.desc}")
        }
    }

}
