/*
 * Holds the screen's font scale: init loads the saved value into the LiveData, and changeFontScale
 * saves a new one, posts it, then shows a restart notice.
 */
package com.priratix.settings.font

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.settings.R

/**
 * desc   : 字体大小
 */
class FontSizeViewModel(private val mRepository: FontSizeRepository) : BaseViewModel() {

    private val _fontScaleLiveData = MutableLiveData<Int>()
    val fontScaleLiveData: LiveData<Int> = _fontScaleLiveData

    init {
        loadLaunch {
            val fontScale = mRepository.getFontScale()
            _fontScaleLiveData.postValue(fontScale)
        }
    }

    fun changeFontScale(scale: Int) {
        loadLaunch {
            mRepository.saveFontScale(scale)
            // Posted only after the save call returns, so observers get a value that has already
            // been stored.
            _fontScaleLiveData.postValue(scale)
            showToast(R.string.commonsettings_take_effect_after_restart)
        }
    }
}
