package com.priratix.commonlib.http

data class BaseResponse<out T>(
    val error: BaseError,
    val data: T,
)
