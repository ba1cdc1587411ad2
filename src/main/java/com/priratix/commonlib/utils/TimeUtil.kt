/*
 * Converts between epoch milliseconds, Calendar and Date values and formatted strings, and finds
 * the first and last millisecond of a day. The year/month/day and Date overloads build a
 * local-time Calendar and pass it to the Calendar overloads, which set the time fields in place
 * and read back the millis. Parsing goes through getDateForStringData, which turns any parse
 * failure into null; getTimeMillisForStringData maps that to 0 and convertDateFormat maps 0 to an
 * empty string. Each formatting or parsing call creates its own SimpleDateFormat.
 */
package com.priratix.commonlib.utils

import android.app.AlarmManager
import android.content.Context
import com.priratix.commonlib.base.BaseApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimeUtil {

    /**
     * 时间常量,一天的时间毫秒数
     */
    const val ONE_DAY: Long = 24 * 60 * 60 * 1000

    /**
     * 时间常量,一分钟时间毫秒数
     */
    const val ONE_MINUTE: Long = 60 * 1000

    /**
     * 修复0-9不带0的bug
     */
    private fun numberPaddingZero(num: Int): String {
        // For example 7 becomes "07" while 12 stays "12".
        return if (num < 10) {
            "0$num"
        } else num.toString()
    }

    /**
     * 获取时区名称，格式为：["GMT+hh:00" or "GMT-hh:00"]
     * @return GMT+00:00
     */
    fun getGMT(): String {
        // Integer division drops partial hours, so a +05:30 zone gives 5 and "GMT+05:00"; the
        // offset is taken at the current instant, so daylight saving is included.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000)
        var offSetStr = ""
        if (offset > 0) {
            if (offset > 9) {
                offSetStr = offset.toString()
            } else {
                offSetStr = "0$offset"
            }
            offSetStr = "GMT+$offSetStr:00"
        } else if (offset == 0) {
            offSetStr = "GMT+00:00"
        } else {
            // Negated to print only the magnitude, so an offset of -8 yields "GMT-08:00".
            if (-offset > 9) {
                offSetStr = (-offset).toString()
            } else {
                offSetStr = "0" + -offset
            }
            offSetStr = "GMT-$offSetStr:00"
        }
        return offSetStr
    }

    /**
     * 获取指定日期这天的23点59分59秒的毫秒数
     *
     * @param month 月份,从1开始
     * @return 毫秒数
     */
    fun getTimeMillisForDayEnd(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // Calendar months start at 0, so the 1-based month is shifted down; the hour and smaller
        // fields still hold the current time until the Calendar overload overwrites them.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return getTimeMillisForDayEnd(calendar)
    }

    /**
     * 获取指定日期这天的0时0分0秒的毫秒数
     *
     * @param month 月份,从1开始
     * @return 毫秒数
     */
    fun getTimeMillisForDayStart(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return getTimeMillisForDayStart(calendar)
    }

    /**
     * 获取[calendar]这天的23点59分59秒
     *
     * @param calendar 指定那一天
     * @return 毫秒数
     */
    fun getTimeMillisForDayEnd(calendar: Calendar): Long {
        // Mutates the caller's Calendar, which afterwards points at 23:59:59.999 of its own day in
        // its own time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        // Using 999 makes the result the last millisecond of the day, exactly one less than the
        // next day's start.
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }

    /**
     * 获取[calendar]这天的0时0分0秒
     *
     * @param calendar 指定那一天
     * @return 毫秒数
     */
    fun getTimeMillisForDayStart(calendar: Calendar): Long {
        // Mutates the passed Calendar; its time zone decides which midnight is returned.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 获取[date]这天的23点59分59秒
     *
     * @param date 指定那一天
     * @return 毫秒数
     */
    fun getTimeMillisForDayEnd(date: Date): Long {
        // Uses the default time zone, so the day containing [date] is judged by local time.
        val calendar = Calendar.getInstance()
        calendar.time = date
        return getTimeMillisForDayEnd(calendar)
    }

    /**
     * 获取[date]这天的0时0分0秒
     *
     * @param date 指定那一天
     * @return 毫秒数
     */
    fun getTimeMillisForDayStart(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return getTimeMillisForDayStart(calendar)
    }

    /**
     * 把时间字符串从一种格式和时区转换为另一种格式和时区
     *
     * @param date 需要格式化的时间字符串
     * @param oldFormat 需要格式化的时间字符串的格式
     * @return 转换后的时间字符串,解析失败时为空字符串
     */
    fun convertDateFormat(date: String, oldFormat: String, oldTimeZone: TimeZone = TimeZone.getDefault()
        , newFormat: String, newTimeZone: TimeZone = TimeZone.getDefault()): String {

        // A failed parse returns 0, which the check below treats as failure; text that parses to
        // exactly the epoch start gives an empty string too.
        val dateNum = getTimeMillisForStringData(date, oldFormat, oldTimeZone)

        return if (dateNum == 0L) {
            ""
        } else ts2DateStr(dateNum, newFormat, newTimeZone)

    }

    /*
     * 把picker 日期 格式为 yyyy-MM-dd 修复0-9 不带0的bug
     */
    fun formatPickerDate(year: Int, month: Int, day: Int): String {
        // [month] is taken as 0-based and shifted by one, so year y with month 0 and day 5 gives
        // "y-01-05".
        return year.toString() + "-" + TimeUtil.numberPaddingZero(month + 1) + "-" + TimeUtil.numberPaddingZero(day)
    }

    /**
     * 获取中国时区的Calendar实例
     */
    fun getChinaCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // A fixed +8 offset with no daylight saving rules.
        calendar.timeZone = TimeZone.getTimeZone("GMT+8")
        return calendar
    }

    /**
     * 获取系统当前时间的格式化字符串(GMT+8)。格式预设为：yyyy-MM-dd HH:mm:ss
     *
     * @return 系统当前时间的格式化字符串
     */
    fun getCurrentDateStr(format: String = "yyyy-MM-dd HH:mm:ss"): String {
        return ts2DateStr(System.currentTimeMillis(), format, TimeZone.getTimeZone("GMT+8"))
    }

    /**
     * 根据时间字符串获取Date
     */
    fun getDateForStringData(str: String, format: String, timeZone: TimeZone = TimeZone.getDefault()): Date? {
        var date: Date? = null
        try {
            // Built without a Locale, so the device default locale applies; a new instance per
            // call avoids sharing a SimpleDateFormat across threads.
            val df = SimpleDateFormat(format)
            df.timeZone = timeZone
            // Unparseable text throws ParseException, caught below, leaving date null; parse may
            // accept a valid leading part and ignore trailing text.
            date = df.parse(str)
        } catch (e: Exception) {
        }

        return date
    }

    /**
     * 获取本地时区的Calendar实例
     */
    fun getLocalCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * 根据时间字符串，获取距离1970年的毫秒数
     * @param strDate
     * @param format
     * @return 毫秒数,解析失败时为0
     */
    fun getTimeMillisForStringData(strDate: String, format: String, timeZone: TimeZone = TimeZone.getDefault()): Long {

        val data = getDateForStringData(strDate, format, timeZone)
        // Null from a failed parse becomes 0, the value convertDateFormat tests for.
        return data?.time ?: 0
    }

    fun getTodayStartTime(): Long {
        // Gives the same result as getTimeMillisForDayStart on a fresh local Calendar.
        val startTime = TimeUtil.getLocalCalendar()
        startTime.set(Calendar.HOUR_OF_DAY, 0)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.SECOND, 0)
        startTime.set(Calendar.MILLISECOND, 0)
        return startTime.timeInMillis
    }

    /**
     * 设置时区,优先使用[gmt],失败时使用[timeZone]
     * @param timeZone 时区,例"America/Los_Angeles"
     */
    fun setTimeZone(context: Context = BaseApplication.INSTANCE, timeZone: String, gmt: String) {
        // AlarmManager.setTimeZone changes the device zone and needs the SET_TIME_ZONE permission;
        // an unknown ID throws IllegalArgumentException, which sends control to the fallback.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        try {
            alarmManager.setTimeZone(gmt)
        } catch (e: Exception) {
            // Not wrapped, so an exception here reaches the caller.
            alarmManager.setTimeZone(timeZone)
        }
    }

    /**
     * 把时间毫秒数[time]转换成中国时间格式化字符串(GMT+8)
     * @param time 毫秒数
     * @param format 返回时间的格式
     * @return 格式化后的时间字符串
     */
    fun ts2ChinaDateStr(time: Long, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        return ts2DateStr(time, format, TimeZone.getTimeZone("GMT+8"))
    }

    /**
     * 把时间毫秒数[time]转换成格式化时间字符串
     * @param time 毫秒数
     * @param format 返回时间的格式
     * @return 格式化后的时间字符串
     */
    fun ts2DateStr(time: Long, format: String = "yyyy-MM-dd HH:mm:ss", timeZone: TimeZone = TimeZone.getDefault()): String {
        // Uses the default locale; format receives the Long as a Number and treats it as epoch
        // milliseconds.
        val sdf = SimpleDateFormat(format)
        sdf.timeZone = timeZone
        return sdf.format(time)
    }

}
