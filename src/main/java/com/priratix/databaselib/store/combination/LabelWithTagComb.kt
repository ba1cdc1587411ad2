/*
 * Pairs one label row with every tag row whose labelId equals the label's id; Room fills tagList
 * with a second query.
 */
package com.priratix.databaselib.store.combination

import androidx.room.Embedded
import androidx.room.Relation

import com.priratix.databaselib.store.entity.LabelEntity
import com.priratix.databaselib.store.entity.TagEntity

data class LabelWithTagComb(
    @Embedded val label: LabelEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "labelId"
    ) val tagList: MutableList<TagEntity>
)
