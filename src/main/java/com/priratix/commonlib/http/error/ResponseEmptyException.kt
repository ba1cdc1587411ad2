/*
 * A caller throws this on empty data, and Errors.parseException maps it to NET_ERR_EMPTY.
 */
package com.priratix.commonlib.http.error

class ResponseEmptyException(val msg: String) : Exception(msg)
