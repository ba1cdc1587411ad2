/*
 * One settings row: an id, a name, a type constant for the row kind, and an untyped payload for
 * that kind.
 */
package com.priratix.settings.settings.content.base

data class SettingsContentBaseItem(
    val id: Int,
    val name: String,
    val itemType: Int,
    val content: Any,
) {
    companion object {
        const val ITEM_TYPE_SWITCH = 0
        const val ITEM_TYPE_SPINNER = 1
        const val ITEM_TYPE_INPUT_INT = 2
        const val ITEM_TYPE_INPUT_STRING = 3
    }
}
