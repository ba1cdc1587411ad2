/*
 * Passes network environment reads and writes straight to NetConfigLocalDataSource and adds no
 * logic or caching of its own.
 */
package com.priratix.netconfig

import com.priratix.commonlib.base.repository.BaseRepositoryLocal
import javax.inject.Inject

/**
 * 网络环境切换仓库
 */
class NetConfigRepository @Inject constructor(localDataSource: NetConfigLocalDataSource) :
    BaseRepositoryLocal<NetConfigLocalDataSource>(localDataSource) {
    suspend fun getSSOConfig() = localDataSource.getSSOConfig()

    suspend fun saveSSOConfig(config: Int) = localDataSource.saveSSOConfig(config)
}
