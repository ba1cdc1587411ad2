/*
 * A menu entry's name and id. The constants are the ids that SettingsFragment maps to content
 * panes.
 */
package com.priratix.settings.settings

data class SettingsMenuData(
    val name: String,
    val menuId: Int
) {
    companion object {
        const val MENU_ID_PRINT = 0
        const val MENU_ID_LABEL_SETTINGS = 1
        const val MENU_ID_TICKET_SETTINGS = 2
    }

}
