/*
 * Thin wrapper over Bugly CrashReport. init starts crash reporting with debug mode off. The other
 * methods pass straight through to tag the user, force a test Java crash, or upload a caught
 * exception.
 */
package com.priratix.commonlib.utils

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

object BuglyManager {
    fun init(context: Context){
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
    }

    fun setUserId(id: String){
        CrashReport.setUserId(id)
    }

    fun testCreash() {
        CrashReport.testJavaCrash()
    }

    fun postCatchedException(e: Exception){
        CrashReport.postCatchedException(e)
    }
}
