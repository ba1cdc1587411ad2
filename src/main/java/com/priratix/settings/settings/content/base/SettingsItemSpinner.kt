/*
 * Holds a fixed array of choices and the mutable index of the selected one.
 */
package com.priratix.settings.settings.content.base

data class SettingsItemSpinner(var choosedIndex : Int, val operationArr : Array<String>)
