/*
 * Stores labels, replacing rows on key conflict, and reads chosen labels with their tags through a
 * relation, where Transaction keeps both underlying reads consistent.
 */
package com.priratix.databaselib.store.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.priratix.databaselib.store.combination.LabelWithTagComb
import com.priratix.databaselib.store.entity.LabelEntity

@Dao
interface LabelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: LabelEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: List<LabelEntity>): List<Long>

    @Query("DELETE FROM LabelEntity")
    fun deleteAll()

    @Transaction
    @Query("select * FROM LabelEntity where id in (:labelIdList)")
    fun findLabelWithTag(labelIdList: List<Long>): List<LabelWithTagComb>?
}
