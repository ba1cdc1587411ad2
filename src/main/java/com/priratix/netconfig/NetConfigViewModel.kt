/*
 * Loads the saved SSO config integer into LiveData when created, and on change stores the new
 * value and then terminates the process.
 */
package com.priratix.netconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

class NetConfigViewModel(private val mRepository: NetConfigRepository) :
    BaseViewModel() {

    private val _netConfigLiveData = MutableLiveData<Int>()
    val netConfigLiveData: LiveData<Int> = _netConfigLiveData

    init {
        ioLaunch {
            _netConfigLiveData.postValue(mRepository.getSSOConfig())
        }
    }

    fun changeNetConfig(config: Int){
        loadLaunch {
            mRepository.saveSSOConfig(config)
            // exitProcess runs only after saveSSOConfig returns, so the new value is stored before
            // the process ends.
            withContext(Dispatchers.Main){
                //修改了环境之后需要退出APP
                exitProcess(0)
            }
        }
    }
}
