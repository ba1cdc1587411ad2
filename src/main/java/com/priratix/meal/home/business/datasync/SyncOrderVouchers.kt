/*
 * Wraps a single Long id and has no other fields.
 */
package com.priratix.meal.home.business.datasync

data class SyncOrderVouchers(val id: Long)
