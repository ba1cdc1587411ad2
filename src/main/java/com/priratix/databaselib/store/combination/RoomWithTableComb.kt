/*
 * Loads a dining table together with the one room whose id equals the table's roomId, using a
 * second query that Room runs.
 */
package com.priratix.databaselib.store.combination

import androidx.room.Embedded
import androidx.room.Relation

import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.RoomEntity

data class RoomWithTableComb(
    @Embedded val tableEntity: DiningTableEntity,
    @Relation(
        parentColumn = "roomId",
        entityColumn = "id"
    ) val roomEntity: RoomEntity
)
