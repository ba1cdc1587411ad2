/*
 * Supplies the home "other" screen by combining a local data source with a remote one, with most
 * methods simply delegating. fetchMyStoreList and changeStore turn remote results into state
 * objects carrying numeric codes. changeStore writes the chosen store id and its host locally
 * before calling fetchMyStore. It then either saves the fetched store or restores the previous id
 * and host, so a failed switch leaves local storage matching the old store.
 */
package com.priratix.meal.home.other

import com.priratix.commonbusiness.data.FetchStoreListResultState
import com.priratix.commonbusiness.data.StoreLite
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.http.BaseListPage
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.Results
import com.priratix.meal.home.AppVersion

class HomeOtherRepository(remoteDataSource: HomeOtherRemoteDataSource,localDataSource: HomeOtherLocalDataSource) : BaseRepositoryBoth<HomeOtherRemoteDataSource, HomeOtherLocalDataSource>(remoteDataSource, localDataSource) {
    suspend fun loadAccount(): String {
        val currentUser = localDataSource.loadCurrentUser()
        // Phone accounts get a plus-prefixed area code: area 86 with user name 5551234 gives "+86
        // 5551234". Other types return the user name alone.
        return if (currentUser.type == "cellPhone") {
            "+${currentUser.area} ${currentUser.userName}"
        } else {
            currentUser.userName
        }
    }

    suspend fun loadStoreInfo() = localDataSource.loadStoreInfo()


    suspend fun fetchMyStoreList(): FetchStoreListResultState {
        return when (val response = remoteDataSource.fetchMyStoreList()) {
            is Results.Success -> {
                val data =
                    response.data as BaseResponse<BaseListPage<StoreLite>>
                // 只保留餐厅类型的门店
                val list =
                    data.data.list?.filter { it.type == "Restaurant" }
                // Code 4 covers both a missing list and one with no restaurant stores; code 0
                // carries the filtered list, and code 3 carries a remote failure's description.
                if (list.isNullOrEmpty())
                    FetchStoreListResultState(4, "", null)
                else FetchStoreListResultState(0, "", list as ArrayList<StoreLite>)
            }
            is Results.Failure -> {
                FetchStoreListResultState(3, response.desc, null)
            }
        }
    }

    suspend fun changeStore(store: StoreLite): ChangeStoreState {
        //先节约网络 优先判断数据
        val oldStore = localDataSource.loadStoreInfo()!!
        // The same store id returns code 1 with no writes or network call; the !! above throws if
        // no store is saved yet.
        if(store.storeId == oldStore.storeId){//未更改 可不做修改
           return ChangeStoreState(1, "")
        }
        //更新store Id
        localDataSource.saveChooseStoreId(store.storeId)
        //先更改 host
        val host = localDataSource.getHostByCode(store.server)
        //保存host
        localDataSource.saveHost(host)
        return when (val response = remoteDataSource.fetchMyStore()) {
            is Results.Success -> {
                val storeInfo = response.data.data
                // The server code is stored uppercased alongside the host looked up for it.
                localDataSource.saveStore(storeInfo,host,store.server.uppercase())
                ChangeStoreState(0, "succ")
            }
            is Results.Failure -> {
                //还原 store id
                localDataSource.saveChooseStoreId(oldStore.storeId)
                //还原 host
                localDataSource.saveHost(oldStore.storeHost)
                ChangeStoreState(2, response.desc)
            }
        }
    }

    suspend fun saveThemeMode(themeMode: Int) = localDataSource.saveThemeMode(themeMode)
    suspend fun getThemeMode() = localDataSource.getThemeMode()

    suspend fun loginOut() = localDataSource.loginOut()
    suspend fun getCheckVersion() : Results<BaseResponse<AppVersion>> = remoteDataSource.getCheckVersion()

    /**
     * 加载底部硬件信息
     */
    suspend fun loadBottomInfo() : OtherBottomInfo{
        // Reads three local values and passes them in constructor order: mac, posId, version.
        val posId = localDataSource.loadPosId()
        val currentVersion = localDataSource.getAppVersionName()
        val mac = localDataSource.loadMacAddress()
        return OtherBottomInfo(mac, posId, currentVersion)
    }
}
