/*
 * Pairs a payload of type T with its BaseError code and message.
 */
package com.priratix.commonlib.http

data class BaseResponse<T>(
    val error: BaseError,
    val data: T,
)
