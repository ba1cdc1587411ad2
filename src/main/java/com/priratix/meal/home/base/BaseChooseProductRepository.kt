/*
 * Routes customer, table and discount operations mainly to the local data source, choosing between
 * scene-keyed and table-keyed lookups by the scenes value, where 2 selects the scene path. Only a
 * discount change can reach the server. A remote update happens only in scene 0, on a table other
 * than -2, while online and with a linked online order, and it must succeed before the local
 * discount is saved.
 */
package com.priratix.meal.home.base

import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.home.order.operate.TakeAwayAdditionalInfo

class BaseChooseProductRepository(
    remoteDataSource: BaseChooseProductRemoteDataSource,
    localDataSource: BaseChooseProductLocalDataSource,
) : BaseRepositoryBoth<BaseChooseProductRemoteDataSource, BaseChooseProductLocalDataSource>(
    remoteDataSource, localDataSource
) {
    /**
     * 完善客户信息/修改信息
     * */
    suspend fun saveCustomer(
        customerData: CustomerData?, scenes: Int
    ) {
        localDataSource.saveCustomer(customerData, scenes)
    }

    /**
     * 外卖附加消息
     * */
    suspend fun loadTakeAwayAdditionalInfo(
        scenes: Int
    ): TakeAwayAdditionalInfo {
        return localDataSource.loadTakeAwayAdditionalInfo(scenes)
    }

    /**
     * 加载订单的管理费
     * */
    suspend fun loadCurrentDiscount(
        tableId: Long, scenes: Int
    ): DiscountInfo {
        // With scenes 2 the tableId is ignored and the discount is looked up by scene.
        return if (scenes == 2) {
            localDataSource.loadDiscountAsScenes(scenes)
        } else {
            localDataSource.loadDiscountAsTableId(tableId)
        }
    }

    /**
     * 根据来源，加载已完善客户/桌位信息
     * */
    suspend fun loadTableInfo(
        tableId: Long, scenes: Int
    ): TableInfo {
        // Follows the same scene-2 rule as loadCurrentDiscount.
        return if (scenes == 2) {
            localDataSource.loadTableInfoAsSences(scenes)
        } else {
            localDataSource.loadTableInfoAsTableId(tableId)
        }
    }

    /**
     * 切换桌台或者切换到外卖 ，将桌台设置状态置为可用 ，状态的切换在不同的表中
     * */
    suspend fun saveTable(
        tableId: Long, scenes: Int
    ) {
        // Any scenes value other than 2 leaves the table state untouched.
        if (scenes == 2) {
            localDataSource.changeTableAsScenes(tableId, scenes)
        }
    }

    /**
     * 修改管理费
     * 1.服务端修改失败，直接中断流程
     * 2.离线时直接修改本地管理费即可
     * */
    suspend fun changeDiscount(
        tableId: Long, scenes: Int, tablePeopleNumber: Int, newDiscount: Double
    ): ChangeDiscountResult {
        /**
         * 非外卖/自提 & 线上状态时调用服务修改
         * */
        if (   scenes == 0
            && tableId != -2L) {
            // Every other scene, and table -2, skips the server and falls through to the local
            // save at the end.
            val online = localDataSource.isOnline()
            if (online) {
                val onlineOrderId = localDataSource.findOnlineOrderIdByTableId(tableId)
                /**
                 * 只有当本地的线上订单的时候，才调用服务端修复订单，否则直接修改本地管理费
                 * */
                if (onlineOrderId != 0L) {
                    val results = remoteDataSource.setOrderDiscount(onlineOrderId, newDiscount)
                    // On server failure the local discount stays unchanged and the server's
                    // message is returned with state false.
                    if (results !is Results.Success) return ChangeDiscountResult(
                        false,
                        msg = (results as Results.Failure).desc
                    )
                    // Saving locally only after the server accepts keeps both copies in step.
                    return localDataSource.saveDiscount(tableId, scenes, tablePeopleNumber, newDiscount)
                }
            }
        }
        // Reached when offline, when there is no online order, or in any scene other than 0.
        return localDataSource.saveDiscount(tableId, scenes, tablePeopleNumber, newDiscount)
    }


}
