/*
 * Mutable holder for the on/off state of a boolean setting.
 */
package com.priratix.settings.settings.content.base

data class SettingsItemSwitch(var switch : Boolean)
