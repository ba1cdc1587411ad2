/*
 * Carries the result of fetching stores: a state code, a message and a nullable store list.
 */
package com.priratix.commonbusiness.data

/**
 * Callers must null-check storeList before reading it.
 */
data class FetchStoreListResultState(val state: Int, val msg: String, val storeList: List<StoreLite>?)
