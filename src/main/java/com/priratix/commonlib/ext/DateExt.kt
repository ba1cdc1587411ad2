/*
 * Formats a millisecond-style Long through TimeUtil, returning an empty string for zero or
 * negative values.
 */
package com.priratix.commonlib.ext

import com.priratix.commonlib.utils.TimeUtil

fun Long.formatDate(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return if (this <= 0) "" else TimeUtil.ts2DateStr(this, format)
}
