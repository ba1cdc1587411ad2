package com.priratix.commonlib.utils

import com.tencent.mmkv.MMKV

object MMKVUtil {

    fun saveValue(key: String, value: Int) {
        // Argument order differs between the two writers: c takes the value first, while d takes
        // the key first.
        MMKV.a().c(value, key)
    }

    fun saveValue(key: String, value: String) {
        MMKV.a().d(key, value)
    }

    fun getIntValue(key: String, defaultValue: Int): Int {
        return MMKV.a().getInt(key, defaultValue)
    }

    fun getStringValue(key: String, defaultValue: String): String {
        // A null from getString falls back to defaultValue.
        return MMKV.a().getString(key, defaultValue) ?: defaultValue
    }
}
