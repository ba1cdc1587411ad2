/*
 * Forwards each load and save call unchanged to the local data source kept by BaseRepositoryLocal.
 * The suspend signatures are kept, so callers must run them from a coroutine. Nothing is cached or
 * mapped here, so results and exceptions come straight from the data source.
 */
package com.priratix.settings.settings.content.base

import com.priratix.commonlib.base.repository.BaseRepositoryLocal

class SettingsContentBaseListRepository(localDataSource: SettingsContentBaseListLocalDataSource): BaseRepositoryLocal<SettingsContentBaseListLocalDataSource>(localDataSource) {

    suspend fun loadLabelSettings(): List<SettingsContentBaseItem>{
        return localDataSource.loadLabelSettings()
    }

    suspend fun loadTicketSettings(): List<SettingsContentBaseItem>{
        return localDataSource.loadTicketSettings()
    }

    /**
     * settingType and itemId are passed through as given; the other save methods take the same
     * argument order.
     */
    suspend fun saveIntSetting(settingType: Int, itemId: Int, value: Int){
        localDataSource.saveIntSetting(settingType, itemId, value)
    }

    suspend fun saveSpinnerSetting(settingType: Int, itemId: Int, value: Int){
        localDataSource.saveSpinnerSetting(settingType, itemId, value)
    }

    suspend fun saveStringSetting(settingType: Int, itemId: Int, value: String){
        localDataSource.saveStringSetting(settingType, itemId, value)
    }

    suspend fun saveSwitchSetting(settingType: Int, itemId: Int, state: Boolean){
        localDataSource.saveSwitchSetting(settingType, itemId, state)
    }
}
