// Stand-in for the calendar picker library's range listener (com.github.gzuliyujiang:CalendarPicker, not served).
package com.github.gzuliyujiang.calendarpicker

import java.util.Date

fun interface OnRangeDatePickListener {
    fun onRangeDatePicked(startDate: Date, endDate: Date)
}
