/*
 * Logs a user in either against the server or from cached local data, with doLogin choosing by
 * network availability. The online path chains remote calls (login, server host list, store list,
 * chosen store details) and stores the user, host, chosen store and current server code along the
 * way, stopping at the first failure with a numbered LoginResultState. The offline path rebuilds
 * the session from the saved user and store, refusing once the user's offline login count reaches
 * ten. Both paths write the current server code to MMKV under the same key.
 */
package com.priratix.login

import android.app.Application
import com.priratix.commonlib.R as CR
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.databaselib.common.entity.ServerHostEntity

/**
 * The app instance is used here only to read a string resource for the online result message.
 */
class LoginRepository constructor(
    private val app: Application,
    remoteDataStore: LoginRemoteDataStore,
    localDataStore: LoginLocalDataStore
) : BaseRepositoryBoth<LoginRemoteDataStore, LoginLocalDataStore>(remoteDataStore, localDataStore) {

    /**
     * 获取区域信息
     */
    suspend fun fetchArea() = remoteDataSource.fetchArea()

    /**
     * 读取保存在本地的语言
     */
    suspend fun getLanguage() = localDataSource.getLanguage()

    /**
     * 获取缓存的appinfo
     */
    fun loadAppInfo() = localDataSource.loadAppInfo()

    /**
     * 获取服务器列表，本地有缓存时直接返回，否则从远端获取并保存
     */
    private suspend fun getServerList(): Results<List<ServerHostEntity>> {
        // A cached list that is null or empty falls through to the remote fetch, so an empty list
        // is never returned from the cache.
        localDataSource.loadServerList()?.let {
            if (it.isNotEmpty()) return Results.success(it)
        }
        // Only a successful fetch is saved; a failure is returned unchanged.
        val list = remoteDataSource.fetchEarthList()
        if (list is Results.Success) {
            localDataSource.saveServerHost(list.data)
        }
        return list
    }

    /**
     * 在线登录
     * @param area Earth Code
     * @param type 登录用户类型
     */
    private suspend fun onlineLogin(
        area: String,
        userName: String,
        pwd: String,
        type: String,
        rememberPwd: Boolean
    ): LoginResultState {
        // Result codes on this path: 1 login failed, 2 server list failed, 3 store list failed, 4
        // no restaurant store, 5 store details failed, 0 success.
        val doLogin = remoteDataSource.doLogin(area, userName, pwd, type)
        if (doLogin !is Results.Success) {
            return LoginResultState(1, (doLogin as Results.Failure).desc)
        }

        //登录成功存储用户信息
        val userEntity = localDataSource.saveUser(
            doLogin.data.data, type, area, userName, pwd, rememberPwd
        )
        // The user was already saved above, so it stays stored even if this or a later step fails.
        val serverHostList = getServerList()
        if (serverHostList !is Results.Success) {
            return LoginResultState(2, (serverHostList as Results.Failure).desc)
        }

        //获取用户旗下相关门店信息
        val myStore = remoteDataSource.fetchMyStores()
        if (myStore !is Results.Success) {
            return LoginResultState(3, (myStore as Results.Failure).desc)
        }

        // Only stores whose type is exactly "Restaurant" count; a null store list also ends in
        // code 4.
        val filterStoreList = myStore.data.data.list?.filter { it.type == "Restaurant" }
        if (filterStoreList.isNullOrEmpty()) {
            return LoginResultState(4, app.getString(R.string.login_not_find_meal))
        }

        // Prefers the store chosen before; if it is not among the filtered stores, the first one
        // is used. For example, chooseStoreId 7 with stores [3, 9] picks 3.
        val hstStore = if (userEntity.chooseStoreId != -1L) {
            filterStoreList.firstOrNull() { it.storeId == userEntity.chooseStoreId }
                ?: filterStoreList[0]
        } else {
            filterStoreList[0]
        }

        // Server codes are compared case-insensitively by uppercasing both sides; with no match, a
        // fixed default host is used.
        var server = serverHostList.data.firstOrNull {
            it.code.uppercase() == hstStore.server.uppercase()
        }?.server ?: "https://cn.server.example/b"

        localDataSource.saveHost(server)

        // These saves come before fetchMyStore, which takes no store argument.
        localDataSource.saveUserChooseStoreId(
            userEntity.userId,
            hstStore.storeId,
            hstStore.server.uppercase()
        )

        val store = remoteDataSource.fetchMyStore()
        if (store !is Results.Success) {
            return LoginResultState(5, (store as Results.Failure).desc)
        }
        MMKVUtil.saveValue("mvkey_current_server", hstStore.server.uppercase())
        localDataSource.saveStore(userEntity.userId, store.data.data, server, hstStore.server.uppercase())
        return LoginResultState(0, "succ")

    }


    /**
     * 本地登录
     */
    private suspend fun offlineLogin(
        area: String,
        userName: String,
        pwd: String,
        type: String,
        rememberPwd: Boolean
    ): LoginResultState {
        // Every missing or incomplete field below reports the same no-network message with code 1.
        val userEntity = localDataSource.getUser(userName, area, pwd) ?: return LoginResultState(
            1, localDataSource.getString(CR.string.commonlib_net_err_nonet)
        )

        if (userEntity.userName.isEmpty()
            || userEntity.password.isEmpty()
            || userEntity.accessToken.isEmpty()
            || userEntity.chooseStoreId == -1L
            || userEntity.chooseStoreServerCode.isEmpty()
        ) {
            return LoginResultState(
                1, localDataSource.getString(CR.string.commonlib_net_err_nonet)
            )
        }

        // Once ten offline logins are counted, offline login is refused with code 8.
        if (userEntity.offlineLoginNumber >= 10) {
            return LoginResultState(8, localDataSource.getString(R.string.login_offline_login_max))
        }

        val storeEntity = localDataSource.getStore(userEntity.chooseStoreId,userEntity.chooseStoreServerCode) ?: return LoginResultState(
            1, localDataSource.getString(CR.string.commonlib_net_err_nonet)
        )

        // The counter is raised only on the in-memory entity, which is then passed to
        // updateUserWithStore.
        userEntity.offlineLoginNumber += 1
        localDataSource.saveLastLoginUserId(userEntity.userId)
        localDataSource.saveChooseStoreId(userEntity.chooseStoreId)
        MMKVUtil.saveValue("mvkey_current_server", storeEntity.storeServer)
        localDataSource.updateUserWithStore(userEntity, storeEntity)

        // Code 7 marks an offline success, distinct from the online 0.
        return LoginResultState(7, "")
    }


    /**
     * 读取上一个登录成功的用户
     */
    suspend fun loadLastLoginUser() = localDataSource.getLastLoginUser()


    suspend fun doLogin(
        area: String,
        userName: String,
        pwd: String,
        type: String,
        rememberPwd: Boolean
    ): LoginResultState {
        // The path is chosen only by network availability; a failed online login does not fall
        // back to offline login.
        return if (localDataSource.isNetworkAvailable()) {
            onlineLogin(area, userName, pwd, type, rememberPwd)
        } else {
            offlineLogin(area, userName, pwd, type, rememberPwd)
        }
    }
}
