/*
 * Carries a room's id and name with its table count, filled from query columns of the same names.
 */
package com.priratix.databaselib.store.combination

data class RoomWithTableCountComb (
    val roomId : Long,
    val roomName: String,
    val tableCount: Int
)
