// Stand-in for the calendar picker library's colour scheme (com.github.gzuliyujiang:CalendarPicker, not served):
// the colours the app sets, read by the stand-in CalendarPicker.
package com.github.gzuliyujiang.calendarpicker.core

import android.graphics.Color

class ColorScheme {
    var dayNormalTextColor = Color.BLACK
        private set
    var dayInvalidTextColor = Color.GRAY
        private set
    var daySelectBackgroundColor = Color.BLUE
        private set
    var weekTextColor = Color.BLACK
        private set
    var monthTitleTextColor = Color.BLACK
        private set

    fun dayNormalTextColor(color: Int) = apply { dayNormalTextColor = color }
    fun dayInvalidTextColor(color: Int) = apply { dayInvalidTextColor = color }
    fun daySelectBackgroundColor(color: Int) = apply { daySelectBackgroundColor = color }
    fun weekTextColor(color: Int) = apply { weekTextColor = color }
    fun monthTitleTextColor(color: Int) = apply { monthTitleTextColor = color }
}
