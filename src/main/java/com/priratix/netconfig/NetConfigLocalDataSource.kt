/*
 * Stores the chosen network environment as an integer in DataStore, reading 0 when nothing has
 * been saved. Saving a different value also deletes every saved server host and logs the user out.
 */
package com.priratix.netconfig

import android.app.Application
import datasource.LocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.ext.PreferencesKeys
import javax.inject.Inject

/**
 * 网络环境配置本地数据源
 */
class NetConfigLocalDataSource @Inject constructor(
    private val app: Application,
    private val storeRepository: CommonStoreRepository
) : LocalDataSource {

    /**
     * 获取网络配置
     */
    suspend fun getSSOConfig() = app.getFromDataStore(PreferencesKeys.KEY_SSO_CONFIG, 0)

    /**
     * 保存网络配置
     */
    suspend fun saveSSOConfig(config: Int) {
        // Returns early when the value is unchanged, so picking the same environment again keeps
        // the hosts and the session.
        if (getSSOConfig() == config) return
        app.putToDataStore(PreferencesKeys.KEY_SSO_CONFIG, config)
        // 清空服务器地址
        storeRepository.getCommonDB().serverHostDao().deleteAll()
        // 退出登录
        storeRepository.loginOut()
    }
}
