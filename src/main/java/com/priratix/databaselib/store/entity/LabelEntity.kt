/*
 * Room row for a label: a required name, a code, and two extra name columns that default to empty
 * strings, plus an isMultiple flag that defaults to false. The label is Serializable.
 */
package com.priratix.databaselib.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(indices = [Index(value = ["id"])])
data class LabelEntity(
    @PrimaryKey(autoGenerate = false) val id: Long,
    val name: String,
    @ColumnInfo(defaultValue = "")
    val name2: String,
    @ColumnInfo(defaultValue = "")
    val name3: String,
    @ColumnInfo(defaultValue = "")
    val code: String,
    @ColumnInfo(defaultValue = "false")
    val isMultiple: Boolean
) : Serializable
