/*
 * Exposes theme mode, font scale and language as LiveData for a settings screen, reading and
 * saving them through the repository. The init block loads all three stored values once. Each
 * change method saves the new value first and then posts it so observers update.
 */
package com.priratix.settings.commonsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.CommonConstants
import com.priratix.commonbusiness.LanguageData
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.DisplayUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonSettingsViewModel(
    private val mRepository: CommonSettingsRepository
) : BaseViewModel() {
    private val _themeModeLiveData = MutableLiveData<Int>()
    val themeModeLiveData: LiveData<Int> = _themeModeLiveData

    private val _fontScaleLiveData = MutableLiveData<Int>()
    val fontScaleLiveData: LiveData<Int> = _fontScaleLiveData

    private val _languageLiveData = MutableLiveData<LanguageData>()
    val languageLiveData: LiveData<LanguageData> = _languageLiveData

    private val _restartAooLiveData = MutableLiveData<Boolean>()
    val restartAooLiveData: LiveData<Boolean> = _restartAooLiveData

    private val _uploadStateLiveData = SingleLiveEvent<UploadLogState>()
    val uploadStateLiveData: LiveData<UploadLogState> = _uploadStateLiveData

    init {
        loadLaunch {
            loadTheme()
            loadFontScale()
            loadLanguage()
        }
    }

    private suspend fun loadFontScale() {
        val scale = mRepository.getFontScale()
        _fontScaleLiveData.postValue(scale)
    }

    private suspend fun loadLanguage() {
        val locale = mRepository.getLanguage()
        // If the saved locale matches no entry, the first entry of CommonConstants.languageList is
        // used, so observers get a value as long as that list is not empty.
        val languageData =
            CommonConstants.languageList.find { it.languageLocale == locale }
                ?: CommonConstants.languageList[0]
        _languageLiveData.postValue(languageData)
    }

    private suspend fun loadTheme() {
        val themeMode = mRepository.getThemeMode()
        _themeModeLiveData.postValue(themeMode)
    }


    fun changeThemeMode(themeMode: Int) {
        ioLaunch {
            val current = mRepository.getThemeMode()
            // Re-selecting the stored mode returns early, so nothing is saved, applied or posted.
            if (current == themeMode) return@ioLaunch
            mRepository.saveThemeMode(themeMode)
            // DisplayUtil.changeThemeMode runs on the main dispatcher. The LiveData is updated
            // only when it returns true, even though the new mode has already been saved.
            withContext(Dispatchers.Main) {
                if(DisplayUtil.changeThemeMode(themeMode)) {
                    _themeModeLiveData.postValue(themeMode)
                }
            }
        }

    }

    fun saveLanguage(languageData: LanguageData) {
        loadLaunch {
            mRepository.saveLanguage(languageData)
            _languageLiveData.postValue(languageData)
            // Posted only after the language has been saved and published, so restartAooLiveData
            // observers see the new value.
            _restartAooLiveData.postValue(true)
        }
    }

    fun uploadLog(){
        loadLaunch {
            val uploadState=mRepository.uploadLog()
            // The message is shown whatever the success flag, and uploadStateLiveData is not
            // posted here.
            showToast(uploadState.msg)
        }
    }
}
