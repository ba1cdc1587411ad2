/*
 * Pairs a numeric state and message with a PosData that may be null.
 */
package com.priratix.commonbusiness.data

data class PosResultState(val state: Int, val msg: String, val data: PosData?) {

}
