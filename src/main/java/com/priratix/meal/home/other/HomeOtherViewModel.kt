/*
 * Backs the home "other" screen. Its init block loads the current store, account name, bottom info
 * and current night-mode flag into LiveData that the view observes. The public actions are
 * switching store, toggling the theme, checking the version, listing stores and logging out. Each
 * one runs inside a launched coroutine and posts its result to the matching LiveData, so values
 * are posted rather than set. A successful store switch reloads the store with the change flag
 * set, which may emit a time-zone tip, and the version check hands its download link to the
 * inherited downloadApk.
 */
package com.priratix.meal.home.other

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.data.FetchStoreListResultState
import com.priratix.commonbusiness.data.StoreLite
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.DisplayUtil
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.meal.R
import com.priratix.meal.home.AppVersion
import com.priratix.meal.home.business.download.BaseDownloadApkViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeOtherViewModel(private val mRepository: HomeOtherRepository) : BaseDownloadApkViewModel() {


    private val _storeLiveData = MutableLiveData<StoreEntity>()


    val storeLiveData: LiveData<StoreEntity>
        get() = _storeLiveData

    private val _storeListLiveData = MutableLiveData<FetchStoreListResultState>()


    val storeListLiveData: LiveData<FetchStoreListResultState>
        get() = _storeListLiveData


    private val _changeStoreStateLiveData = MutableLiveData<ChangeStoreState>()

    val changeStoreStateLiveData: LiveData<ChangeStoreState>
        get() = _changeStoreStateLiveData

    private val _loginStateLiveData = MutableLiveData<Boolean>()


    val loginStateLiveData: LiveData<Boolean>
        get() = _loginStateLiveData

    private val _userNameLiveData = MutableLiveData<String>()


    val userNameLiveData: LiveData<String>
        get() = _userNameLiveData

    private val _bottomInfoLiveData = MutableLiveData<OtherBottomInfo>()


    val bottomInfoLiveData: LiveData<OtherBottomInfo>
        get() = _bottomInfoLiveData

    private val _apkUrlLiveData = SingleLiveEvent<String>()


    val apkUrlLiveData: LiveData<String>
        get() = _apkUrlLiveData


    private val _nightLiveData = MutableLiveData<Boolean>()


    val nightLiveData: LiveData<Boolean>
        get() = _nightLiveData

    /** 时区提示 */
    private val _timeZoneTipsLiveData = SingleLiveEvent<StoreEntity>()

    val timeZoneTipsLiveData: LiveData<StoreEntity>
        get() = _timeZoneTipsLiveData

    /**
     * Loads run in sequence: store, then account name, then bottom info. The night flag comes from
     * AppCompatDelegate's default mode, not from the repository's saved mode.
     */
    init {
        loadLaunch {
            loadStore()
            loadAccount()
            loadBottomInfo()
            _nightLiveData.postValue(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
        }
    }


    private suspend fun loadAccount() {
        _userNameLiveData.postValue(mRepository.loadAccount())
    }


    private suspend fun loadBottomInfo() {
        _bottomInfoLiveData.postValue(mRepository.loadBottomInfo())
    }

    /**
     * isChange defaults to false, so the init load never emits a time-zone tip. A null store from
     * the repository posts nothing at all.
     */
    private suspend fun loadStore(isChange: Boolean = false) {
        mRepository.loadStoreInfo()?.let { entity ->
            _storeLiveData.postValue(entity)
            // The time-zone tip fires only after a store switch, and only when the device GMT
            // string does not hold the store's, ignoring case.
            if (isChange && !TimeUtil.getGMT().contains(entity.gmt, ignoreCase = true)) {
                _timeZoneTipsLiveData.postValue(entity)
            }
        }
    }

    /**
     * 切换门店
     */
    fun changeStore(store: StoreLite) {
        loadLaunch {
            // An expired package stops the launch before the repository is called, so no change
            // state is posted.
            if (store.isPackageExpires) {
                showToast(R.string.meal_store_expires_tips)
                return@loadLaunch
            }
            mRepository.changeStore(store).apply {
                _changeStoreStateLiveData.postValue(this)
                // The state is posted whatever its value, but only state 0 triggers the reload of
                // store info.
                if (this.state == 0) {
                    //切换门店后重新获取门店信息
                    loadStore(true)
                }
            }
        }
    }

    /**
     * 切换暗黑模式或者亮色模式
     * 模式 0 跟随系统 1 通用模式 2 暗黑模式
     */
    fun changeThemeMode() {
        ioLaunch {
            // Example: a stored 0 is treated as MODE_NIGHT_NO, so it toggles to MODE_NIGHT_YES. A
            // stored MODE_NIGHT_YES becomes MODE_NIGHT_NO, and any other stored value also becomes
            // MODE_NIGHT_NO.
            var mode = mRepository.getThemeMode().toInt()
            if (mode == 0) {
                mode = AppCompatDelegate.MODE_NIGHT_NO
            }
            mode = if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            mRepository.saveThemeMode(mode)
            // The new mode is saved before it is applied, and applying runs on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                DisplayUtil.changeThemeMode(mode)
            }
        }
    }

    fun checkVersion() {
        loadLaunch {
            val results = mRepository.getCheckVersion()
            // On success the nested payload is cast to AppVersion and its download field goes to
            // downloadApk. Otherwise the result is treated as a Failure and its description is
            // shown as a toast.
            if (results is Results.Success) {
                showToast(R.string.meal_downloading)
                val download = (results.data.data as AppVersion).download
                downloadApk(download)
            } else {
                showToast((results as Results.Failure).desc)
            }
        }
    }

    fun fetchMyStoreList() {
        loadLaunch {
            _storeListLiveData.postValue(mRepository.fetchMyStoreList())
        }
    }


    /**
     * true is posted only after the repository logout returns, so observers react once the logout
     * has finished.
     */
    fun loginOut() {
        loadLaunch {
            mRepository.loginOut()
            _loginStateLiveData.postValue(true)
        }
    }


}
