package com.priratix.commonlib.utils

import android.content.Context
import android.os.Environment
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.DefaultFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.NeverCleanStrategy
import java.io.File
import java.util.Locale

object LogUtil {

    private const val TAG = "kftLog"

    /**
     * Builds one config, a console printer and a file printer, then hands them to XLog. All later
     * e() and writeCrash calls read that stored state, so init must run first.
     */
    fun init(context: Context) {
        val logConfig: LogConfiguration = LogConfiguration.Builder()
            .logLevel(5)
            .tag(TAG)
            .disableThreadInfo() //是否在日志中显示线程信息
            .enableStackTrace(3) //是否在日志中显示堆栈信息，从当前日志堆栈调用开始计算，第几个堆栈信息开始显示
            .build()

        val printer = AndroidPrinter()

        val fileWriter = FilePrinter.Builder(getLogPath(context)) // 目标文件
            .fileNameGenerator(CustomerFileNameGenerator()) //文件名生成规则
            .flattener(DefaultFlattener()) //日志格式化
            .cleanStrategy(NeverCleanStrategy())
            .backupStrategy(NeverBackupStrategy()) //备份策略
        // 未设置的项使用默认值
        val printers = arrayOf<Printer>(printer, fileWriter.build())

        // A second init only logs a warning.
        XLog.init(logConfig, *printers)
    }

    fun d(msg: String) {
        d(TAG, msg)
    }

    /**
     * Debug logging is dropped entirely: both tag and message are ignored.
     */
    fun d(tag: String, msg: String) {
        // 不输出调试日志
    }

    fun e(msg: String) {
        XLog.e(msg)
    }
    /**
     * Each call builds a fresh logger with only the tag set, so this path does not use the
     * config passed to init.
     */
    fun e(tag: String, msg: String) {
        XLog.tag(tag).build().e(msg)
    }

    fun e(msg: String, tr: Throwable) {
        // Level 6 is written only when it is at or above the configured logLevel, which init sets
        // to 5. A null or empty msg adds no separator, so the text starts directly with the
        // formatted throwable.
        XLog.e(msg, tr)
    }

    fun w(msg: String) {
        w("kftLog", msg)
    }
    fun w(tag: String, msg: String) {
        XLog.tag(tag).build().w(msg)
    }

    /**
     * Same as e(msg, tr).
     */
    fun writeCrash(msg: String, tr: Throwable) {
        XLog.e(msg, tr)
    }

    private fun buildMessage(msg: String?): String {
        // caller!! throws when no frame outside LogUtil follows a LogUtil frame.
        val caller = getTargetStackTraceElement()
        return String.format(
            Locale.US,
            "%s -->%s", "(" + caller!!.fileName + ":" + caller.lineNumber + ")", msg
        )
    }

    /**
     * Scans the current stack for the first frame that directly follows a LogUtil frame and
     * belongs to another class, i.e. the caller. Returns null if there is none.
     */
    private fun getTargetStackTraceElement(): StackTraceElement? {
        // find the target invoked method
        var targetStackTrace: StackTraceElement? = null
        var shouldTrace = false
        for (stackTraceElement in Thread.currentThread().stackTrace) {
            val isLoggerClass = stackTraceElement.className == LogUtil::class.java.name
            if (shouldTrace && !isLoggerClass) {
                targetStackTrace = stackTraceElement
                break
            }
            shouldTrace = isLoggerClass
        }
        return targetStackTrace
    }

    /**
     * Gives <external storage root>/<packageName>/log.
     */
    fun getLogPath(context: Context): String {
        return Environment.getExternalStorageDirectory().toString() + File.separator + context.packageName + File.separator + "log"
    }
}
