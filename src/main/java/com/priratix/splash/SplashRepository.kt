/*
 * Chooses the auto-login outcome at startup from the last stored user, the saved token, the user's
 * chosen store and network availability. It returns code 1 when user info or store is missing, 2
 * when online, 3 for an allowed offline start and 4 after logging out once the offline limit is
 * hit.
 */
package com.priratix.splash

import android.app.Application
import com.priratix.commonlib.base.repository.BaseRepositoryLocal
import com.priratix.commonlib.utils.isNetworkAvailable
import com.priratix.login.R

class SplashRepository(
    private val app: Application,
    localDataStore: SplashLocalDataStore
) : BaseRepositoryLocal<SplashLocalDataStore>(localDataStore) {


    suspend fun getLoginState(): AutoLoginState {
        val user = localDataSource.getLastLoginUser() ?: return AutoLoginState(1, "")

        val accessToken = localDataSource.getAccessToken()

        // All five checks must pass; a chooseStoreId of -1 means no store was chosen.
        val hasUserLogInfo = (accessToken.isNotEmpty() && user.userName.isNotEmpty()
                && user.password.isNotEmpty() && user.accessToken.isNotEmpty() && user.chooseStoreId != -1L)

        val store = localDataSource.getStore(user)

        if (!hasUserLogInfo || store == null) return AutoLoginState(1, "")

        if (!isNetworkAvailable(app)) {
            // Only consecutive offline starts count: at 9 the counter becomes 10 and code 3 is
            // returned, while the next offline start at 10 logs out with code 4.
            if (user.offlineLoginNumber < 10) {
                user.offlineLoginNumber += 1
                localDataSource.updateUserWithStore(user, store)
                val msg = app.getString(R.string.login_not_net)
                return AutoLoginState(3, msg)
            } else {
                localDataSource.loginOut()
                val msg = app.getString(R.string.login_offline_login_max_tips)
                return AutoLoginState(4, msg)
            }
        }

        // An online start resets the counter, so the offline allowance refills.
        user.offlineLoginNumber = 0
        localDataSource.updateUserWithStore(user, store)
        return AutoLoginState(2, "")
    }

    suspend fun getThemeMode() = localDataSource.getThemeMode()

    fun loadAppInfo(): AppInfo {
        return localDataSource.loadAppInfo()
    }

}
