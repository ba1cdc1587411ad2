/*
 * Converts between JSON strings and objects with the shared Gson instance.
 */
@file:JvmName("GsonExtKt")

package com.priratix.commonlib.ext

import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(): T = GsonExt.INSTANCE.fromJson(this, T::class.java)

/**
 * The anonymous TypeToken keeps generic arguments such as List<Item>, which T::class.java in
 * fromJson would lose.
 */
inline fun <reified T> String.fromListJson(): T {
    val type = object : TypeToken<T>() {}.type
    return GsonExt.INSTANCE.fromJson(this, type)
}

fun <T> T.toJson(): String = GsonExt.INSTANCE.toJson(this)
