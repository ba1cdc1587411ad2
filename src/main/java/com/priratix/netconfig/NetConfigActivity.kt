/*
 * Hosts NetConfigFragment in an activity that shows its title bar, with the title taken from the
 * login_net_config string.
 */
package com.priratix.netconfig

import com.priratix.login.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NetConfigActivity : Hilt_NetConfigActivity<NetConfigFragment>() {

    override fun initFragment(): NetConfigFragment {
        return NetConfigFragment()
    }

    override fun setTitleContent(): String {
        return getString(R.string.login_net_config)
    }

    override fun showTitleBar(): Boolean {
        return true
    }
}
