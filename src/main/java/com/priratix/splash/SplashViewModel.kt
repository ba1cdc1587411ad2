/*
 * Exposes splash data as LiveData filled by one background coroutine started at construction: app
 * info and theme mode are posted first, then after a fixed wait the login state. postValue is used
 * because the values are set off the main thread.
 */
package com.priratix.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.utils.MMKVUtil
import kotlinx.coroutines.delay

class SplashViewModel(
    private val mRepository: SplashRepository
) : BaseViewModel() {

    private val _themeModeLiveData = MutableLiveData<Int>()
    val themeModeLiveData: LiveData<Int> = _themeModeLiveData

    private val _loginStateLiveData = MutableLiveData<AutoLoginState>()
    val loginStateLiveData: LiveData<AutoLoginState> = _loginStateLiveData


    private val _appInfoLiveData = MutableLiveData<AppInfo>()
    val appInfoLiveData: LiveData<AppInfo> = _appInfoLiveData

    init {
        ioLaunch {
            _appInfoLiveData.postValue(mRepository.loadAppInfo())
            _themeModeLiveData.postValue(mRepository.getThemeMode())
            // The login state is posted no sooner than 1500 ms after the theme and app info.
            delay(1500)
            //判断。。。再进行加载数据，废弃设备
            if (MMKVUtil.getIntValue("mvkey_waste_equipment", 0) == 1) {
                _loginStateLiveData.postValue(AutoLoginState(0, ""))
            } else {
                _loginStateLiveData.postValue(mRepository.getLoginState())
            }
        }

    }
}
