/*
 * Sets the SwipeRefreshLayout spinner color from a color resource, defaulting to the library main
 * color.
 */
package com.priratix.commonlib.ext

import android.os.Build

import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.priratix.commonlib.R

fun SwipeRefreshLayout.setDefaultColorSchemeColors(@ColorRes colorRes: Int = R.color.commonlib_color_main) {
    // getColor(int, Theme) exists only from API 23; older devices use the one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setColorSchemeColors(resources.getColor(colorRes, null))
    } else {
        setColorSchemeColors(resources.getColor(colorRes))
    }
}
