/*
 * Thin wrappers that store and read Int and String values in the default MMKV instance, which each
 * call fetches again rather than keeping a reference.
 */
package com.priratix.commonlib.utils

import com.tencent.mmkv.MMKV

object MMKVUtil {

    fun saveValue(key: String, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun saveValue(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getIntValue(key: String, defaultValue: Int): Int {
        return MMKV.defaultMMKV().getInt(key, defaultValue)
    }

    fun getStringValue(key: String, defaultValue: String): String {
        return MMKV.defaultMMKV().getString(key, defaultValue) ?: defaultValue
    }
}
