/*
 * One page of a paged result, holding the page counters and a list that may be null.
 */
package com.priratix.commonlib.http

data class BaseListPage<T>(
    val total: Int,
    val totalPage: Int,
    val page: Int,
    val limit: Int,
    val list: List<T>?
)
