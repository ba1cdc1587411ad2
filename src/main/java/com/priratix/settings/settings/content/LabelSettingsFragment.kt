/*
 * A list pane that differs from its base only by reporting setting type 0. It is created through
 * an argument-free factory.
 */
package com.priratix.settings.settings.content

import com.priratix.settings.settings.content.base.SettingsContentBaseListFragment

class LabelSettingsFragment: SettingsContentBaseListFragment() {
    override fun getMSettingType(): Int = 0

    companion object {
        fun newInstance(): LabelSettingsFragment {
            return LabelSettingsFragment()
        }
    }
}
