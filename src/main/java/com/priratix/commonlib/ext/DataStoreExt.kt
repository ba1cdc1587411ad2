/*
 * Gives every Context access to one Preferences DataStore file, with suspending helpers that read
 * one key with a fallback or write one key.
 */
package com.priratix.commonlib.ext

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

val Context.dataStore: DataStore<Preferences> by preferencesDataStore("kftPhoneDataStore")

/**
 * Takes only the first emission, so it returns the current value once rather than observing
 * changes; a missing key yields defaultValue.
 */
suspend fun <T> Context.getFromDataStore(key: Preferences.Key<T>, defaultValue: T) =
    dataStore.data.map { it[key] ?: defaultValue }.first()

suspend fun <T> Context.putToDataStore(key: Preferences.Key<T>, value: T) {
    dataStore.edit { it[key] = value }
}
