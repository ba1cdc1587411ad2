/*
 * Picks the SSO base URL. A stored config of 1 selects the test URL; otherwise a projectType of 1
 * selects the 24K URL, and anything else selects the official one.
 */
package com.priratix.commonlib.http

import com.priratix.commonlib.R
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore

object CommonlibApi {


    suspend fun getSSOUrl(): String {
        // Suspends while reading DataStore, and an unset config counts as 0. For example, config 2
        // with projectType 1 gives the 24K URL.
        return BaseApplication.INSTANCE.getFromDataStore(PreferencesKeys.KEY_SSO_CONFIG, 0).let {
            val id = if (it == 1) R.string.commonlib_net_test //测试
            else if (BaseApplication.INSTANCE.projectType == 1) R.string.commonlib_net_24k  //24K
            else R.string.commonlib_net_offical //正式
            return@let BaseApplication.INSTANCE.getString(id)
        }
    }

}
