/*
 * Converts between dp, sp and pixels using the current display metrics, maps a font step to a
 * scale, and switches the app-wide night mode.
 */
package com.priratix.commonlib.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

object DisplayUtil {

    /**
     * 缩放比例：0.875 + 0.125 * fontScale, so step 1 is the normal size.
     */
    fun calcFontScale(fontScale: Int): Float = 0.875f + fontScale * 0.125f

    /**
     * 0 follows the system, 1 is light and 2 is night. Returns whether the mode changed.
     */
    fun changeThemeMode(themeMode: Int): Boolean {
        // Any value other than 1 or 2, negatives included, follows the system.
        val mode = when (themeMode) {
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            2 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        if (AppCompatDelegate.getDefaultNightMode() == mode) return false
        AppCompatDelegate.setDefaultNightMode(mode)
        return true
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
     * density 2.625 is 26.25 + 0.5 = 26.75, giving 26.
     */
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    fun sp2px(context: Context, spValue: Float): Int =
        (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    fun px2sp(context: Context, pxValue: Int): Float = pxValue / context.resources.displayMetrics.scaledDensity

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
