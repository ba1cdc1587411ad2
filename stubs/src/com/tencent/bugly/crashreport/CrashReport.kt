// Stand-in for the Bugly crash-report service, which is not served here: nothing is uploaded.
package com.tencent.bugly.crashreport

import android.content.Context
import android.util.Log

object CrashReport {
    private const val TAG = "CrashReport"

    @JvmStatic
    fun initCrashReport(context: Context, appId: String, debug: Boolean) {
        Log.i(TAG, "crash reports stay on this device")
    }

    @JvmStatic
    fun setUserId(id: String) {
        Log.i(TAG, "user $id")
    }

    @JvmStatic
    fun testJavaCrash() {
        throw RuntimeException("This Crash create for Test")
    }

    @JvmStatic
    fun postCatchedException(e: Throwable) {
        Log.w(TAG, e)
    }
}
