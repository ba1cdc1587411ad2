package com.priratix.commonlib

import com.priratix.commonlib.base.BaseApplication

/** The commonlib base application with the names that the app gives it, for tests of commonlib alone. */
class TestApplication : BaseApplication() {
    override val mProjectType = PROJECT_APP
    override fun setAppName() = "app"
    override fun setCompanyName() = "company"
    override fun setCompanyUrl() = "url"
}
