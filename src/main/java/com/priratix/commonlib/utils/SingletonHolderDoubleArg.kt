/*
 * Lazily creates one shared instance with double-checked locking; the arguments of later calls are
 * ignored until clearInstance drops it.
 */
package com.priratix.commonlib.utils

open class SingletonHolderDoubleArg<out T : Any, in A : Any, in B : Any>(private val creator: (A, B) -> T) {
    @Volatile private var instance: T? = null

    fun clearInstance() {
        instance = null
    }

    fun getInstance(arg1: A, arg2: B): T =
        instance ?: synchronized(this) {
            instance ?: creator(arg1, arg2).also { instance = it }
        }
}
