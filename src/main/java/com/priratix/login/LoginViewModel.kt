/*
 * Backs the login screen by exposing read-only LiveData views over private mutable holders, so
 * only this class changes them. On creation, one loadLaunch block loads app info, the last
 * logged-in user with its area, and the saved language. The user drives the rest: fetchArea opens
 * the area dialog, setArea picks an area and closes it, saveLanguage stores a locale and asks for
 * a restart, and toLogin checks the inputs before posting the repository's login result. The area
 * code chosen by these steps is the one toLogin sends.
 */
package com.priratix.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.CommonConstants
import com.priratix.commonbusiness.LanguageData
import com.priratix.commonbusiness.data.AreaData
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.splash.AppInfo

class LoginViewModel(
    private val mRepository: LoginRepository,
    private val app:Application
) : BaseViewModel() {

    private val _appInfoLiveData = MutableLiveData<AppInfo>()
    val appInfoLiveData: LiveData<AppInfo> get() = _appInfoLiveData


    private val _lastLoginUserLiveData = MutableLiveData<UserEntity>()
    val lastLoginUserLiveData: LiveData<UserEntity> get() = _lastLoginUserLiveData


    /**
     * Starts as "86" so a login sent before any area is known still has an area code.
     */
    private val _areaLiveData = MutableLiveData("86")
    val areaLiveData: LiveData<String> get() = _areaLiveData


    private val _loginStateLiveData = MutableLiveData<LoginResultState>()
    val loginStateLiveData: LiveData<LoginResultState> get() = _loginStateLiveData


    /**
     * Carries both the open event with its list and the close event with false and null.
     */
    private val _areaDailogStateLiveData = SingleLiveEvent<AreaDialogState>()
    val areaDailogStateLiveData: LiveData<AreaDialogState> get() = _areaDailogStateLiveData


    private val _languageLiveData = MutableLiveData<LanguageData>()
    val languageLiveData: LiveData<LanguageData> get() = _languageLiveData

    /**
     * Posts true after a new language is saved.
     */
    private val _restartAooLiveData = MutableLiveData<Boolean>()
    val restartAooLiveData: LiveData<Boolean> get() = _restartAooLiveData


    init {
        // Runs once per ViewModel, and the steps share one block in this order.
        loadLaunch(block = {
            val appInfo = mRepository.loadAppInfo()
            _appInfoLiveData.postValue(appInfo)


            val lastLoginUser = mRepository.loadLastLoginUser()
            lastLoginUser?.let {
                // Posts nothing when there is no last user, so the default area stays.
                _lastLoginUserLiveData.postValue(it)
                // A returning user's stored area replaces the "86" default.
                _areaLiveData.postValue(it.area)
            }

            val languageStr = mRepository.getLanguage()

            val languageData = CommonConstants.languageList.firstOrNull { it.languageLocale == languageStr }
            _languageLiveData.postValue(languageData ?: CommonConstants.languageList[0])
        })
    }


    fun fetchArea() {
        loadLaunch(block = {
            when (val results = mRepository.fetchArea()) {
                is Results.Success -> {
                    // Sorting by the code's integer value orders "1", "7", "44" as numbers rather
                    // than as text, which would give "1", "44", "7".
                    val sortedList = results.data.data.list?.sortedBy { it.code.toInt() }
                    // A null list and an empty list both end with the same toast.
                    if (sortedList.isNullOrEmpty()) showToast(R.string.login_not_find_area)
                    else _areaDailogStateLiveData.postValue(AreaDialogState(true, ArrayList<AreaData>().apply { addAll(sortedList) }))
                }

                is Results.Failure -> {
                    // On failure the dialog state is left as it was.
                    showToast(results.desc)
                }
                else -> {}
            }
        })
    }

    fun saveLanguage(languageData: LanguageData){
        // The locale is saved before the restart flag is posted.
        loadLaunch(block = {
            MMKVUtil.saveValue("mvkey_language",languageData.languageLocale)
            _languageLiveData.postValue(languageData)
            _restartAooLiveData.postValue(true)
        })
    }

    fun setArea(areaData: AreaData) {
        // The chosen code becomes the area that toLogin sends.
        _areaLiveData.postValue(areaData.code)
        _areaDailogStateLiveData.postValue(AreaDialogState(false, null))
    }

    fun toLogin(userName: String, pwd: String, rememberPwd: Boolean, loginType: String) {
        loadLaunch(block = {
            if (userName.isEmpty()) {
                // Builds the message from the email label when loginType is "cellEmail" and the
                // phone label otherwise, followed by the not-empty text.
                showToast(app.getString(if (loginType == "cellEmail") com.priratix.commonlib.R.string.commonlib_email else com.priratix.commonlib.R.string.commonlib_phone) + app.getString(R.string.login_can_not_empty))
                // An empty user name stops the block before the password check or any repository
                // call.
                return@loadLaunch
            }
            if (pwd.isEmpty()) {
                showToast(R.string.login_password_not_empty)
                return@loadLaunch
            }
            _loginStateLiveData.postValue(
                mRepository.doLogin(
                    _areaLiveData.value ?: "86",
                    userName, pwd,
                    loginType, rememberPwd
                ))
        })
    }
}
