/*
 * Supplies the splash flow with locally stored data: it reads the access token and theme mode from
 * the data store, builds app info from application-level values, and reads or persists the last
 * user and their store through the common store repository. The write path is updateUserWithStore,
 * which updates the user row, copies that user's token into the data store, makes the store active
 * and then sets the crash-report user id.
 */
package com.priratix.splash

import datasource.LocalDataSource
import android.app.Application
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.BuglyManager
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.common.entity.UserEntity

class SplashLocalDataStore(
    private val app: Application,
    private val commonStoreRepository: CommonStoreRepository
) : LocalDataSource {

    suspend fun getAccessToken(): String {
        // An empty string means no token has been saved; the repository treats an empty token as
        // missing login info.
        return app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
    }

    suspend fun getThemeMode(): Int {
        // Returns 0 when no theme mode has been stored yet.
        return app.getFromDataStore(PreferencesKeys.KEY_THEME_MODE, 0)
    }

    fun loadAppInfo(): AppInfo {
        return AppInfo(
            BaseApplication.INSTANCE.appName,
            CommonUtils.getVersion(app),
            BaseApplication.INSTANCE.companyName,
            BaseApplication.INSTANCE.companyUrl
        )
    }

    suspend fun loginOut() {
        commonStoreRepository.loginOut()
    }

    suspend fun saveAccessToken(accessToken: String) {
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, accessToken)
    }

    suspend fun getLastLoginUser(): UserEntity? {
        return commonStoreRepository.getLastLoginUser()
    }

    suspend fun getStore(user: UserEntity): StoreEntity? {
        return commonStoreRepository.getStoreById(user.chooseStoreId, user.chooseStoreServerCode)
    }

    suspend fun updateUserWithStore(user: UserEntity, store: StoreEntity) {
        commonStoreRepository.getCommonDB().userDao().update(user)
        // Re-saving the entity's token keeps the data-store token equal to the user's, so the next
        // getAccessToken check reads the same value.
        saveAccessToken(user.accessToken)
        useStore(store)

        val posId = commonStoreRepository.getPosIdFormat()
        // A formatted POS id of "000" is not sent as the crash-report user id; any other value is.
        if (posId != "000") {
            BuglyManager.setUserId(posId)
        }
    }

    suspend fun useStore(store: StoreEntity) {
        commonStoreRepository.useStore(store, true)
    }

}
