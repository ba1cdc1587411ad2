/*
 * Room with id, name and memo; data class gives value equality.
 */
package com.priratix.commonbusiness.data

data class RoomData(
    val id: Long,
    val name: String,
    val memo: String
)
