/*
 * Drives the home screen: each public method starts one job through the base class's launch
 * helpers, reads from HomeRepository or local preferences, and posts its outcome to a LiveData
 * holder. The UI observes these holders through read-only LiveData getters. Version and time-zone
 * notices use SingleLiveEvent, while POS registration state and the banner Flow use
 * MutableLiveData. The methods share no state beyond these holders and need no particular call
 * order.
 */
package com.priratix.meal.home

import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.manager.DeviceUtil
import com.priratix.commonbusiness.data.PosResultState
import com.priratix.commonbusiness.print.MultiplePrinterManager
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.store.entity.BannerEntity
import kotlinx.coroutines.flow.Flow

class HomeViewModel(
    private val app: Application,
    private val mRepository: HomeRepository,
    private val mPrinterManager: MultiplePrinterManager,
) : BaseViewModel() {

    private val _posLiveData = MutableLiveData<PosResultState>()
    val posLiveData: LiveData<PosResultState> get() = _posLiveData
    private val _newVersionLiveData = SingleLiveEvent<AppVersion>()
    val newVersionLiveData: LiveData<AppVersion> get() = _newVersionLiveData

    private val _storeBannerLiveData = MutableLiveData<Flow<List<BannerEntity>>>()
    val storeBannerLiveData: LiveData<Flow<List<BannerEntity>>> get() = _storeBannerLiveData

    private val _timeZoneTipsLiveData = SingleLiveEvent<StoreEntity>()
    val timeZoneTipsLiveData: LiveData<StoreEntity> get() = _timeZoneTipsLiveData

    fun checkNewVersion() {
        ioLaunch {
            val results = mRepository.getCheckVersion()
            if (results is Results.Success) {
                val code = CommonUtils.getVersionCode()
                // Posts only when the installed version code is lower than the server's version.
                // For example, installed 12 against server 13 posts, but 13 against 13 does not. A
                // failed request posts nothing.
                if (code < results.data.data.version) _newVersionLiveData.postValue(results.data.data!!)
            }
        }
    }

    fun checkTimeZone() {
        ioLaunch {
            val store = mRepository.loadStore()
            store?.let {
                // The tip is posted when the device's GMT string does not contain the store's gmt
                // value as a substring; a missing store posts nothing.
                if (!TimeUtil.getGMT().contains(it.gmt)) _timeZoneTipsLiveData.postValue(it)
            }
        }
    }

    fun initPrinter() {
        ioLaunch {
            // Exceptions from loading or initializing printers are logged by message only and then
            // swallowed; a null printer list skips initialization.
            try {
                val printers = mRepository.loadPrinters()
                if (printers != null) mPrinterManager.initPrinter(printers)
            } catch (e: Exception) {
                e.localizedMessage?.let { LogUtil.e(it) }
            }
        }
    }

    fun posId(){
        loadLaunch {
            // Defaults are server "CN" and store id 0 when nothing has been saved.
            val server = MMKVUtil.getStringValue("mvkey_current_server", "CN").toString()
            val storeId = app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L)
            val macAddress = MMKVUtil.getStringValue("key_mac_address", "")
            // A blank cached address is looked up once via DeviceUtil.getMacAddress and stored, so later calls reuse
            // it.
            val address = if (macAddress.isNullOrBlank()) {
                val address = DeviceUtil.getMacAddress(app)
                MMKVUtil.saveValue("key_mac_address",address)
                address
            } else macAddress
            val versionName = CommonUtils.getVersionName(app)
            // Builds the device remark with no separator between the server and the store id. For
            // example, server CN, store 42 and model X give MEAL_CN42_X.
            val remark = "MEAL_".plus(server).plus(storeId).plus("_").plus(Build.MODEL)
            val posResultState = mRepository.posId(server,storeId,address,versionName,true,remark)
            // Copies the local version name and server code onto the returned data before posting.
            // On failure the data is null, so both assignments are skipped.
            posResultState.data?.versionName = versionName
            posResultState.data?.serverCode = server
            // 1 only for status "Applying"; null data stores 0.
            MMKVUtil.saveValue("mvkey_waste_equipment", if (posResultState.data?.status == "Applying") 1 else 0)
            _posLiveData.postValue(posResultState)
        }
    }

    fun storeBanner(){
        ioLaunch {
            // Posts the Flow object itself rather than its items, so the observer must collect it
            // to receive the banner lists.
            _storeBannerLiveData.postValue(mRepository.observableBanner())
        }
    }
}
