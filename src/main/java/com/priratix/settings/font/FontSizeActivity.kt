/*
 * Hosts FontSizeFragment as the font size settings screen, showing a title bar with the
 * commonsettings_font_size string and answering false to allowFontScale.
 */
package com.priratix.settings.font

import com.priratix.settings.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * desc   : 字体大小设置
 */
@AndroidEntryPoint
class FontSizeActivity : Hilt_FontSizeActivity<FontSizeFragment>() {

    override fun initFragment(): FontSizeFragment = FontSizeFragment()

    override fun allowFontScale(): Boolean {
        return false
    }

    override fun setTitleContent(): String {
        return getString(R.string.commonsettings_font_size)
    }

    override fun showTitleBar(): Boolean {
        return true
    }

}
