/*
 * Immutable record holding an id, cellphone area and number, nickname and email.
 */
package com.priratix.commonbusiness.data

data class SyncOrderSaler(
    val id: Long,
    val cellphoneArea: String,
    val cellphone: String,
    val nickname: String,
    val email: String
)
