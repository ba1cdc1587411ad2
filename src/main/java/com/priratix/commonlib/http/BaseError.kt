/*
 * Error code plus optional message, carried as the error field of BaseResponse.
 */
package com.priratix.commonlib.http

data class BaseError(
    val code: Int,
    val message: String?,
)
