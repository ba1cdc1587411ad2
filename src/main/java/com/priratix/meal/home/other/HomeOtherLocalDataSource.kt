/*
 * Reads and writes local values through three stores: DataStore keys for theme, store id and host,
 * and MMKV for the cached MAC address. Store, user, POS id and logout go through
 * CommonStoreRepository, whose database also resolves server hosts by code.
 */
package com.priratix.meal.home.other

import android.app.Application
import datasource.LocalDataSource
import com.bumptech.glide.manager.DeviceUtil
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.MMKVUtil

class HomeOtherLocalDataSource(
    private val app: Application, private val storeRepository: CommonStoreRepository
):
    LocalDataSource {

    suspend fun getAppVersionName(): String = CommonUtils.getVersion(app)

    /**
     * Returns 0 when no theme mode has been stored yet.
     */
    suspend fun getThemeMode() = app.getFromDataStore(PreferencesKeys.KEY_THEME_MODE, 0)

    suspend fun saveThemeMode(themeMode: Int) {
        app.putToDataStore(PreferencesKeys.KEY_THEME_MODE, themeMode)
    }

    suspend fun loadStoreInfo() = storeRepository.getCurrentStore()

    suspend fun loadPosId(): String = storeRepository.getPosIdFormat()

    suspend fun loadMacAddress(): String {
        // The MAC address is read from the device once and cached afterwards
        var address = MMKVUtil.getStringValue("key_mac_address", "")
        // Because the check is isNullOrBlank, a blank address saved earlier triggers another
        // device read on the next call.
        if (address.isNullOrBlank()) {
            address = DeviceUtil.getMacAddress(app)
            MMKVUtil.saveValue("key_mac_address", address)
        }
        return address
    }

    suspend fun getHostByCode(code: String): String {
        // When no row matches the code, or its server is null, the fixed default host is returned.
        return storeRepository.getCommonDB().serverHostDao().findServerByCode(code)?.server
            ?: "https://cn.server.example/b"
    }

    suspend fun saveStore(store: StoreInfo, host: String, serverCode: String) {
        // The host and server code go to the repository together with the store, apart from the
        // separate DataStore writes in saveChooseStoreId and saveHost.
        storeRepository.saveAndUseStore(store, host, serverCode)
    }

    suspend fun saveChooseStoreId(storeId: Long) {
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, storeId)
    }

    suspend fun saveHost(serverHost: String) {
        app.putToDataStore(PreferencesKeys.KEY_HOST, serverHost)
    }

    suspend fun loadCurrentUser() = storeRepository.getCurrentUser()

    suspend fun loginOut() {
        storeRepository.loginOut()
    }
}
