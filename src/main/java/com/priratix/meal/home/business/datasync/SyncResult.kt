/*
 * Sync outcome with a message; by default it is page 0 of 1 total page.
 */
package com.priratix.meal.home.business.datasync

data class SyncResult(val state: Boolean, val msg: String, val totalPage: Int = 1, val page: Int = 0)
