/*
 * Result of a work mode switch: a success flag and a message, empty by default.
 */
package com.priratix.meal.home.business.datasync

data class SwitchWorkModeState(val state: Boolean, val msg: String = "")
