/*
 * Caches one instance built from three arguments using double-checked locking; clearInstance drops
 * it, so the next getInstance call builds with fresh arguments.
 */
package com.priratix.commonlib.utils

open class SingletonHolderTripleArg<out T : Any, in A : Any, in B : Any, in C : Any>(
    private val creator: (A, B, C) -> T
) {
    @Volatile private var instance: T? = null

    /**
     * 清空instance
     */
    fun clearInstance() {
        instance = null
    }

    /**
     * 获取实例
     */
    fun getInstance(arg1: A, arg2: B, arg3: C): T =
        instance ?: synchronized(this) {
            instance ?: creator(arg1, arg2, arg3).also { instance = it }
        }
}
