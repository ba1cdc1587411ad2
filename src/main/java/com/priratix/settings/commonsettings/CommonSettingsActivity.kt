/*
 * Settings screen that hosts a new CommonSettingsFragment, shows the title bar and uses the
 * commonsettings_common string as its title, each supplied through base-class overrides.
 */
package com.priratix.settings.commonsettings

import com.priratix.settings.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommonSettingsActivity : Hilt_CommonSettingsActivity<CommonSettingsFragment>() {
    override fun initFragment(): CommonSettingsFragment {
        return CommonSettingsFragment()
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun setTitleContent(): String {
        return getString(R.string.commonsettings_common)
    }
}
