/*
 * Application entry point set up for Hilt that gives the base class project type 0 and reads the
 * company name, company URL and app name from string resources.
 */
package com.priratix.meal.pos

import com.priratix.meal.R
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class AppApplication : Hilt_AppApplication() {

    override val mProjectType: Int = 0

    override fun setCompanyName(): String {
        return getString(R.string.company_name)
    }

    override fun setCompanyUrl(): String {
        return getString(R.string.company_url)
    }

    override fun setAppName(): String {
        return getString(R.string.app_name)
    }
}
