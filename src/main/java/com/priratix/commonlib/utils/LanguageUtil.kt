package com.priratix.commonlib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.util.Locale

object LanguageUtil {

    /**
     * Returns a context whose configuration carries the locale.
     */
    fun attachBaseContext(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * Restarts the app at the activity that the action names, clearing the task.
     */
    fun switchLanguage(activity: Activity, action: String) {
        val intent = Intent(action).setPackage(activity.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
