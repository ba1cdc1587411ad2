/*
 * Shared constants: one store type string and distinct integer codes for store states.
 */
package com.priratix.commonbusiness.data

const val STORE_TYPE_MEAL: String = "Restaurant"

const val STORE_STATE_SUCCESS: Int = 0

const val STORE_STATE_SERVER: Int = 2

const val STORE_STATE_STORE: Int = 5

const val STORE_STATE_STORE_LIST: Int = 3

const val STORE_STATE_STORES_EMPTY: Int = 4

const val STORE_STATE_STORE_EXPIRED: Int = 6
