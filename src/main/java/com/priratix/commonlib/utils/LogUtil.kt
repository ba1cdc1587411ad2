package com.priratix.commonlib.utils

import adapter.LogFormatAdapter
import android.content.Context
import android.os.Environment
import cleanup.DefaultCleanStrategy
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import fileprinter.FilePrinterBuilder
import fileprinter.LogFilePrinter
import flattener.DefaultLogFormat
import flattener.LogFormat
import logconfig.LogConfiguration
import logconfig.LoggerOptions
import logger.DefaultPolicy
import logger.LogDispatcher
import loginternal.InternalLog
import loginternal.SystemText
import printer.LogPrinter
import writer.SimpleWriter
import java.io.File
import java.util.Locale

object LogUtil {

    private const val TAG = "kftLog"

    /**
     * Builds one config, a console printer and a file printer, then stores them on e_2. All later
     * e() and writeCrash calls read that stored state, so init must run first.
     */
    fun init(context: Context) {
        val logConfig: LogConfiguration = LogConfiguration()
            .apply {
                this.logLevel = 5
                this.tag = TAG
                this.showThreadInfo = false //是否在日志中显示线程信息
                this.showStackTrace = true //是否在日志中显示堆栈信息
                this.logFilter = null // 全局日志过滤器，可以设置过滤日志中特定标签等
                this.stackTraceOffset = 3 //从当前日志堆栈调用开始计算，第几个堆栈信息开始显示
            }
            .build()

        val printer = DefaultPolicy()

        val fileWriter = FilePrinterBuilder(getLogPath(context)) // 目标文件
        fileWriter.fileNameGenerator = CustomerFileNameGenerator() //文件名生成规则
        val flattener: LogFormat = DefaultLogFormat() //日志格式化
        // Wraps the flattener only when it is not already a LogFormatAdapter, so it is never
        // wrapped twice.
        fileWriter.flattener = if (flattener !is LogFormatAdapter) LogFormatAdapter(flattener) else flattener
        fileWriter.cleanStrategy = DefaultCleanStrategy()
        fileWriter.backupStrategy = DefaultPolicy() //备份策略
        // 未设置的项使用默认值
        if (fileWriter.fileNameGenerator == null) {
            fileWriter.fileNameGenerator = DefaultPolicy()
        }
        if (fileWriter.flattener == null) {
            fileWriter.flattener = LogFormatAdapter(DefaultPolicy())
        }
        // Nothing above assigns a writer. If the builder leaves it null, SimpleWriter(5) is used.
        if (fileWriter.writer == null) {
            fileWriter.writer = SimpleWriter(5)
        }
        val printers = arrayOf<LogPrinter>(printer, LogFilePrinter(fileWriter))

        // A second init only logs a warning. The fields below are still overwritten with new
        // instances.
        if (e_2.d) {
            InternalLog.instance.warn("XLog is already initialized, do not initialize again")
        }
        e_2.d = true
        e_2.b_2 = logConfig
        val printerSet = d_2(printers, 13)
        e_2.c = printerSet
        e_2.a = LogDispatcher(logConfig, printerSet, 17)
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
        e_2.d()
        e_2.a.log(6, msg)
    }
    /**
     * Each call builds a fresh LoggerOptions with only the tag set, so this path does not use the
     * config passed to init.
     */
    fun e(tag: String, msg: String) {
        val config = LoggerOptions()
        config.tag = tag
        val logger = LogDispatcher(config)
        logger.log(6, msg)
    }

    fun e(msg: String, tr: Throwable) {
        e_2.d()
        val logger = e_2.a
        val config = logger.config as LogConfiguration
        // Level 6 is written only when it is at or above the configured logLevel, which init sets
        // to 5.
        if (6 >= config.logLevel) {
            // A null or empty msg adds no separator, so the text starts directly with the
            // formatted throwable.
            val str = if (!msg.isNullOrEmpty()) msg + SystemText.lineSeparator else ""
            val tt = str + config.throwableFormatter.format(tr)
            logger.logMessage(6, tt, false)
        }
    }

    fun w(msg: String) {
        w("kftLog", msg)
    }
    fun w(tag: String, msg: String) {
        val config = LoggerOptions()
        config.tag = tag
        val logger = LogDispatcher(config)
        logger.log(5, msg)
    }

    /**
     * Same as e(msg, tr), except that logMessage receives true as its last argument.
     */
    fun writeCrash(msg: String, tr: Throwable) {
        e_2.d()
        val logger = e_2.a
        val config = logger.config as LogConfiguration
        if (6 >= config.logLevel) {
            val str = if (!msg.isNullOrEmpty()) msg + SystemText.lineSeparator else ""
            val tt = str + config.throwableFormatter.format(tr)
            logger.logMessage(6, tt, true)
        }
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
