/*
 * Mutable holder for a text setting value that an input item can edit.
 */
package com.priratix.settings.settings.content.base

data class SettingsItemInputString(var value : String)
