/*
 * Mutable holder for an integer setting value that an input item can edit.
 */
package com.priratix.settings.settings.content.base

data class SettingsItemInputInt(var value : Int)
