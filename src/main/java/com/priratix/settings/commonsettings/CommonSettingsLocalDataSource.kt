/*
 * Supplies settings values from device storage: language and font scale through MMKV keys, theme
 * mode and POS id through the DataStore extensions, plus string resources and the list of log
 * files. Saving a language also calls the store repository's loginOut after the new locale is
 * written.
 */
package com.priratix.settings.commonsettings

import datasource.LocalDataSource
import android.app.Application
import androidx.annotation.StringRes
import com.priratix.commonbusiness.LanguageData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.MMKVUtil
import java.io.File

class CommonSettingsLocalDataSource(private val app: Application,
                                    private val storeRepository: CommonStoreRepository): LocalDataSource{

    fun getString(@StringRes resId: Int): String{
       return app.getString(resId)
    }

    suspend fun saveLanguage(languageData: LanguageData) {
        // The locale is written before loginOut is called, so it stays stored even if that call
        // throws.
        MMKVUtil.saveValue("mvkey_language", languageData.languageLocale)
        storeRepository.loginOut()
    }

    /**
     * Reads the key that saveLanguage writes and falls back to zh_CN when nothing is stored.
     */
    suspend fun getLanguage() = MMKVUtil.getStringValue("mvkey_language", "zh_CN")

    suspend fun getThemeMode(): Int{
        // Defaults to 0 when unset; saveThemeMode writes the same key.
        return app.getFromDataStore(PreferencesKeys.KEY_THEME_MODE, 0)
    }

    suspend fun saveThemeMode(themeMode: Int){
        app.putToDataStore(PreferencesKeys.KEY_THEME_MODE, themeMode)
    }

    suspend fun getFontScale() = MMKVUtil.getIntValue("mvkey_font_scale", 1)

    /**
     * Defaults to 0 when unset; the repository sends this id with each log upload.
     */
    suspend fun getPosId() = app.getFromDataStore(PreferencesKeys.KEY_POS_ID, 0)

    suspend fun getLogFiles(): List<File> {
        val dir = File(LogUtil.getLogPath(app))
        // A missing log directory yields an empty list, which the repository treats as nothing to
        // upload.
        if(!dir.exists()) return emptyList()
        val files = mutableListOf<File>()
        // listFiles returns null when the path cannot be listed as a directory, and the safe call
        // then adds nothing; only names ending in .txt are kept, e.g. app.txt but not app.log.
        dir.listFiles()?.forEach {
            if(it.exists() && it.name.endsWith(".txt")){
                files.add(it)
            }
        }
        return files
    }
}
