/*
 * A Hilt entry-point activity that hosts a new SettingsFragment. It tells its base to show a title
 * bar with the settings string.
 */
package com.priratix.settings.settings

import com.priratix.settings.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity<SettingsFragment>() {

    override fun initFragment() = SettingsFragment()

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun setTitleContent(): String = getString(R.string.commonsettings_settings)
}
