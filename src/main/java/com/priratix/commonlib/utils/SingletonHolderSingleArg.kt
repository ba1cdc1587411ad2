/*
 * Lazily builds one instance with double-checked locking; arguments passed after the first
 * creation are ignored.
 */
package com.priratix.commonlib.utils

open class SingletonHolderSingleArg<out T : Any, in A : Any>(private val creator: (A) -> T) {
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
}
