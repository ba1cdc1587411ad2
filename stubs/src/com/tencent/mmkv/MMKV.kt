// Stand-in for the MMKV key-value store (its native library can't load on a desktop JVM): the members
// the app calls, kept in the application's SharedPreferences file "mmkv".
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) : SharedPreferences by prefs {

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    companion object {
        private var instance: MMKV? = null

        @JvmStatic
        fun initialize(context: Context): String {
            if (instance == null) {
                val app = context.applicationContext ?: context
                instance = MMKV(app.getSharedPreferences("mmkv", Context.MODE_PRIVATE))
            }
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = instance ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
    }
}
