/*
 * Keeps login state in two places: preferences written through putToDataStore (access token,
 * chosen store id, host and last user id) and the common database reached through
 * CommonStoreRepository (users, server hosts and stores). The language is read from MMKV. Most
 * methods are thin suspend wrappers. saveUser and saveUserChooseStoreId each write a user row and
 * then copy the chosen store id into preferences, so the two stay aligned. Every suspend method
 * must be called from a coroutine.
 */
package com.priratix.login

import android.app.Application
import androidx.annotation.StringRes
import datasource.LocalDataSource
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.commonlib.utils.isNetworkAvailable
import com.priratix.databaselib.common.entity.ServerHostEntity
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.splash.AppInfo

class LoginLocalDataStore(private val app: Application,
                          private val storeRepository: CommonStoreRepository) : LocalDataSource {

    suspend fun saveAuthToken(accessToken: String) {
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, accessToken)
    }

    suspend fun saveChooseStoreId(storeId: Long) {
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, storeId)
    }

    /**
     * If no user row matches userId, only the preference is written, and the database copy of the
     * store choice and server code stays unchanged.
     */
    suspend fun saveUserChooseStoreId(userId: Long, storeId: Long, serverCode: String) {
        val currUser = storeRepository.getCommonDB().userDao().findUserById(userId)
        currUser?.let {
            it.chooseStoreId = storeId
            it.chooseStoreServerCode = serverCode
            storeRepository.getCommonDB().userDao().update(it)
        }
        saveChooseStoreId(storeId)
    }

    suspend fun saveStore(userId: Long, store: StoreInfo, host: String, serverCode: String) {
        storeRepository.saveAndUseStore(userId, store, host, serverCode)
    }

    fun getString(@StringRes resId: Int): String {
        return app.getString(resId)
    }

    fun loadAppInfo(): AppInfo {
        return AppInfo(
            BaseApplication.INSTANCE.appName,
            CommonUtils.getVersion(app),
            BaseApplication.INSTANCE.companyName,
            BaseApplication.INSTANCE.companyUrl)
    }

    suspend fun loadServerList(): List<ServerHostEntity> {
        // A null result from findAll becomes an empty list, so callers never receive null.
        return storeRepository.getCommonDB().serverHostDao().findAll() ?: emptyList()
    }

    /**
     * The old rows are deleted before the new ones are inserted, so the table ends up holding only
     * the given servers. An empty list leaves the table empty. No transaction is shown around the
     * two calls.
     */
    suspend fun saveServerHost(servers: List<ServerHostEntity>) {
        // 清空旧的服务器信息
        storeRepository.getCommonDB().serverHostDao().deleteAll()
        // 保存新的服务器信息
        storeRepository.getCommonDB().serverHostDao().insert(servers)
    }

    suspend fun getLastLoginUser(): UserEntity? {
        return storeRepository.getLastLoginUser()
    }

    /**
     * Writes the user row, stores the user's access token as the auth token, then switches to the
     * given store through useStore with true.
     */
    suspend fun updateUserWithStore(user: UserEntity, store: StoreEntity) {
        storeRepository.getCommonDB().userDao().update(user)
        saveAuthToken(user.accessToken)
        storeRepository.useStore(store, true)
    }

    suspend fun getStore(storeId: Long, storeServer: String): StoreEntity? {
        return storeRepository.getStoreById(storeId, storeServer)
    }

    suspend fun saveHost(host: String) {
        app.putToDataStore(PreferencesKeys.KEY_HOST, host)
    }

    suspend fun getLanguage(): String {
        // Returns "zh_CN" when nothing is stored under this key.
        return MMKVUtil.getStringValue("mvkey_language", "zh_CN")
    }

    suspend fun getUser(userName: String, area: String, pwd: String): UserEntity? {
        return storeRepository.getCommonDB().userDao().findUserByParams(userName, area, pwd)
    }

    suspend fun saveLastLoginUserId(userId: Long) {
        app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, userId)
    }

    fun isNetworkAvailable(): Boolean {
        return app.isNetworkAvailable()
    }

    suspend fun saveUser(
        user: UserInfo,
        type: String,
        area: String,
        userName: String,
        password: String,
        rememberPwd: Boolean
    ): UserEntity {
        // 保存用户信息
        val currUser = storeRepository.getCommonDB().userDao().findUserById(user.id)
        // The password is kept only when rememberPwd is true and is otherwise stored as an empty
        // string. The chosen store id and server code come from any existing row, so a first-time
        // user gets -1 and "CN".
        val userEntity = UserEntity(
            user.id,
            user.nickname,
            type,
            area,
            userName,
            if (rememberPwd) password else "",
            user.role,
            user.language,
            user.status,
            user.superman,
            user.authKey,
            user.accessToken,
            0,
            currUser?.chooseStoreId ?: -1L,
            currUser?.chooseStoreServerCode ?: "CN"
        )

        // Whether a row with this id already exists decides between insert and update.
        if (currUser == null) {
            storeRepository.getCommonDB().userDao().insert(userEntity)
        } else {
            storeRepository.getCommonDB().userDao().update(userEntity)
        }

        // Runs after the insert or update, using the new entity's id, user name and area. Which
        // rows it matches is decided inside the DAO.
        storeRepository.getCommonDB().userDao().deleteByParams(userEntity.userId,
            userEntity.userName, userEntity.area)

        // 更新门店信息
        saveChooseStoreId(userEntity.chooseStoreId)

        // 记录最后登录的用户ID
        saveLastLoginUserId(user.id)
        // 保存授权TOKEN
        saveAuthToken(user.accessToken)
        return userEntity
    }
}
