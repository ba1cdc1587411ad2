/*
 * Result of a room list fetch: success flag, message and room entries.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import com.priratix.databaselib.store.combination.RoomWithTableCountComb

data class RoomState(
    val state: Boolean,
    val msg: String,
    val list: MutableList<RoomWithTableCountComb>
)
