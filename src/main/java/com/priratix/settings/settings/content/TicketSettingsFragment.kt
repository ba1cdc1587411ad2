/*
 * A list pane that differs from its base only by reporting setting type 1. It is created through
 * an argument-free factory.
 */
package com.priratix.settings.settings.content

import com.priratix.settings.settings.content.base.SettingsContentBaseListFragment

class TicketSettingsFragment: SettingsContentBaseListFragment() {
    override fun getMSettingType(): Int = 1

    companion object {
        fun newInstance(): TicketSettingsFragment {
            return TicketSettingsFragment()
        }
    }
}
