/*
 * Result of a log upload: a success flag and a message to display.
 */
package com.priratix.settings.commonsettings

data class UploadLogState(
    val state:Boolean,
    val msg:String,
)
