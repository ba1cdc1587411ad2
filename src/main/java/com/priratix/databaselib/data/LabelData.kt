/*
 * Immutable label record holding an id, a name, a multiple flag and its tags.
 */
package com.priratix.databaselib.data

data class LabelData(
    val labelId: Long,
    val labeName: String,
    val isMultiple: Boolean,
    val tagList: List<TagData>
)
