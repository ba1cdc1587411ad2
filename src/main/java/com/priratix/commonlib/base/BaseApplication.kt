/*
 * Abstract Application that apps extend. In onCreate it stores itself in INSTANCE, fills the name
 * and URL strings from the abstract setters, initializes MMKV, wires AppHolder with a new
 * AppStrategy and the activity tracker, and then starts LogUtil, AppCrashHandler and BuglyManager.
 * attachBaseContext runs before onCreate and wraps the context in the saved locale, while the
 * companion's lazy values read the stored font scale and language once per process.
 */
package com.priratix.commonlib.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.priratix.commonlib.crash.AppCrashHandler
import com.priratix.commonlib.utils.BuglyManager
import com.priratix.commonlib.utils.DisplayUtil
import com.priratix.commonlib.utils.LanguageUtil
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.MMKVUtil
import com.tencent.mmkv.MMKV
import defaults.DefaultPolicy
import appsupport.ActivityTracker
import appsupport.AppHolder
import appsupport.AppStrategy
import java.util.Locale

abstract class BaseApplication : Application() {
    /**
     * Filled by the abstract setters in onCreate; reading appName, companyName or companyUrl
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mAppName: String
    private lateinit var mCompanyName: String
    private lateinit var mCompanyUrl: String
    val appName: String
        get() = mAppName
    val companyName: String
        get() = mCompanyName
    val companyUrl: String
        get() = mCompanyUrl
    abstract val mProjectType: Int
    val projectType: Int
        get() = mProjectType
    abstract fun setAppName(): String
    abstract fun setCompanyName(): String
    abstract fun setCompanyUrl(): String

    override fun onCreate() {
        super.onCreate()
        // Assigned first because MMKV.initialize and the later calls use INSTANCE, which is
        // lateinit and throws if it is read earlier.
        INSTANCE = this
        mAppName = setAppName()
        mCompanyName = setCompanyName()
        mCompanyUrl = setCompanyUrl()

        MMKV.initialize(INSTANCE)
        // Register the application and activity tracking, keeping an already set policy
        val policy = AppHolder.policy
        AppHolder.application = this
        val strategy = AppStrategy()
        AppHolder.strategy = strategy
        val application = AppHolder.application
        strategy.application = application
        val tracker = ActivityTracker.getInstance()
        application?.registerActivityLifecycleCallbacks(tracker)
        AppHolder.policy = policy ?: DefaultPolicy()
        LogUtil.init(this)
        AppCrashHandler.getInstance(this)
        BuglyManager.init(this)
    }

    public override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so MMKV is initialized here, before LANGUAGE first reads its
        // stored value while the base context is wrapped.
        MMKV.initialize(newBase)
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, LANGUAGE))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MMKV.initialize(INSTANCE)
        // Reapplies the saved LANGUAGE to the application after a configuration change.
        LanguageUtil.attachBaseContext(INSTANCE, LANGUAGE)
    }

    companion object {
        const val PROJECT_APP = 0
        const val PROJECT_24K = 1
        lateinit var INSTANCE: BaseApplication
        val FONT_SCALE by lazy { DisplayUtil.calcFontScale(
            MMKVUtil.getIntValue(
                "mvkey_font_scale",
                1)) }

        /**
         * Computed once from the stored tag split on underscores, so "zh_CN" gives Locale("zh",
         * "CN") and "en" gives Locale("en", ""). Later changes to the stored value only apply in a
         * new process.
         */
        val LANGUAGE by lazy { val list = (MMKVUtil.getStringValue(
            "mvkey_language",
            "zh_CN")
            .split("_"))
            when {
                list.size == 1 -> Locale(list[0], "")
                list.size > 1 -> Locale(list[0], list[1])
                else -> Locale.SIMPLIFIED_CHINESE
            }
        }
    }
}
