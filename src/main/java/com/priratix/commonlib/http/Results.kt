/*
 * Models an outcome as Success holding data or Failure holding an integer code and text. Failure
 * extends Results<Nothing>, so it fits any Results<T>.
 */
package com.priratix.commonlib.http

sealed class Results<out T> {

    data class Success<out T>(val data: T) : Results<T>()

    data class Failure(val code: Int, val desc: String) : Results<Nothing>()

    companion object {
        fun <T> success(result: T): Results<T> =
            Success(result)

        fun <T> failure(code: Int, desc: String): Results<T> =
            Failure(code, desc)
    }
}
