/*
 * Names xlog files by local calendar day as yyyy-MM-dd.txt, so all entries from one day share a
 * file.
 */
package com.priratix.commonlib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.elvishew.xlog.printer.file.naming.FileNameGenerator

class CustomerFileNameGenerator : FileNameGenerator {

    /**
     * SimpleDateFormat is not thread-safe, so each logging thread gets its own instance.
     */
    private val mLocalDateFormat = object : ThreadLocal<SimpleDateFormat>() {
        public override fun initialValue(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    override fun generateFileName(logLevel: Int, timestamp: Long): String {
        val format = mLocalDateFormat.get()
        // The zone is reset on every call, so a change to the default zone after creation is
        // picked up.
        format?.timeZone = TimeZone.getDefault()
        var date = format?.format(Date(timestamp))
        return "$date.txt"
    }

    /**
     * True tells xlog the name can change, so it asks again and rolls to a new file per day.
     */
    override fun isFileNameChangeable(): Boolean = true
}
