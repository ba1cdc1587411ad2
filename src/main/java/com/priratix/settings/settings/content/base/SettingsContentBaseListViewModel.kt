/*
 * Loads the settings list for one group and publishes it through settingsItemListLiveData, and
 * saves single-value edits through the repository. Each call runs its repository work inside
 * loadLaunch from BaseViewModel. Saves neither reload nor replace the published list, so the shown
 * list stays as the holder left it.
 */
package com.priratix.settings.settings.content.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.viewmodel.BaseViewModel

class SettingsContentBaseListViewModel(private val mRepository: SettingsContentBaseListRepository): BaseViewModel() {

    /**
     * It is exposed read-only as settingsItemListLiveData, so only this class posts to it.
     */
    private val _settingsItemListLiveData =  MutableLiveData<List<SettingsContentBaseItem>>()
    val settingsItemListLiveData: LiveData<List<SettingsContentBaseItem>> = _settingsItemListLiveData

    fun changeIntSetting(settingType: Int, itemId: Int, value: Int){
        loadLaunch({
            mRepository.saveIntSetting(settingType, itemId, value)
        })
    }

    fun changeStringSetting(settingType: Int, itemId: Int, value: String){
        loadLaunch {
            mRepository.saveStringSetting(settingType, itemId, value)
        }
    }

    fun changeSpinner(settingType: Int, itemId: Int, value: Int){
        loadLaunch {
            mRepository.saveSpinnerSetting(settingType, itemId, value)
        }
    }

    fun changeSwitch(settingType: Int, itemId: Int, state: Boolean){
        loadLaunch {
            mRepository.saveSwitchSetting(settingType, itemId, state)
        }
    }

    // Setting types: 0 = label settings, 1 = ticket settings
    fun initData(settingType: Int){
        loadLaunch({
            // Any other settingType yields an empty list, which is still posted, so observers
            // always receive a value.
            val list = when(settingType){
                0 -> {
                    mRepository.loadLabelSettings()
                }
                1 -> {
                    mRepository.loadTicketSettings()
                }
                else -> emptyList<SettingsContentBaseItem>()
            }
            // postValue works from any thread, so this holds wherever loadLaunch runs the block.
            _settingsItemListLiveData.postValue(list)
        })
    }
}
