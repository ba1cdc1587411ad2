/*
 * Installs itself as the process-wide default uncaught-exception handler when constructed, keeping
 * whichever handler was set before. On a crash in a thread whose name contains "main", it builds a
 * summary of app and device details and passes it with the throwable to LogUtil.writeCrash.
 * Crashes in other threads only log their message. Either way the crash then goes to the previous
 * handler, or the process is killed if there was none.
 */
package com.priratix.commonlib.crash

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.SingletonHolderSingleArg

class AppCrashHandler(private val app: Application) : Thread.UncaughtExceptionHandler {

    /**
     * Default handler captured before this one replaced it; null means no earlier handler existed,
     * so a crash ends in killProcess.
     */
    private var mDefaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    companion object : SingletonHolderSingleArg<AppCrashHandler, Application>(::AppCrashHandler)

    init {
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private fun collectDeviceInfo(): String {
        val sb = StringBuilder()
        sb.append("crash:\n")
        try {
            sb.append("应用名：").append(BaseApplication.INSTANCE.appName).append("\n")
            sb.append("应用版本：").append(CommonUtils.getVersionName(app)).append("\n")
            sb.append("应用版本号：").append(CommonUtils.getVersionCode(app)).append("\n")
            sb.append("型号：").append(Build.MODEL).append("\n")
            sb.append("设备名：").append(Build.DEVICE).append("\n")
            sb.append("安卓版本：").append(Build.VERSION.RELEASE).append("\n")
            sb.append("生产厂商：").append(Build.MANUFACTURER).append("\n")
            sb.append("Android SDK版本：").append(Build.VERSION.SDK_INT).append("\n")
            sb.append("硬件名：").append(Build.HARDWARE).append("\n")
        } catch (e: PackageManager.NameNotFoundException) {
            sb.append("get device info failed!\n")
        }
        sb.append("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n")
        return sb.toString()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val threadName = t.name
        // This is a substring test, so any thread whose name contains "main" takes this path.
        if (threadName.contains("main")) {
            // Logging failures are swallowed so the crash still reaches the previous handler
            // below.
            try {
                val info = collectDeviceInfo()
                LogUtil.writeCrash(info, e)
            } catch (ex: Exception) {
            }
        } else {
            e.localizedMessage?.let {
                LogUtil.d(it)
            }
        }
        if (mDefaultUncaughtExceptionHandler != null) {
            mDefaultUncaughtExceptionHandler?.uncaughtException(t, e)
        } else {
            Process.killProcess(Process.myPid())
        }
    }

}
