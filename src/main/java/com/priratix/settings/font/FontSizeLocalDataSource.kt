/*
 * Reads and writes the font scale as an int in MMKV under a single key, returning 1 when nothing
 * has been saved yet.
 */
package com.priratix.settings.font

import android.app.Application
import com.priratix.commonlib.utils.MMKVUtil
import datasource.LocalDataSource

/**
 * desc   : FontSizeLocalDataSource
 */
class FontSizeLocalDataSource(private val app: Application) : LocalDataSource {

    suspend fun getFontScale(): Int = MMKVUtil.getIntValue("mvkey_font_scale", 1)

    suspend fun saveFontScale(scale: Int) {
        MMKVUtil.saveValue("mvkey_font_scale", scale)
    }
}
