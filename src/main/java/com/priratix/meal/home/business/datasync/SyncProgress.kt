/*
 * Progress report for one sync: a type code, the current step and the maximum.
 */
package com.priratix.meal.home.business.datasync

data class SyncProgress(val type: Int, val progress: Int, val max: Int)
