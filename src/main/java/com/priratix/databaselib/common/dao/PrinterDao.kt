/*
 * Room generates the SQL for these printer queries, which look rows up by printerId. insert
 * replaces any row it conflicts with and returns the inserted row id.
 */
package com.priratix.databaselib.common.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.common.entity.PrinterEntity

@Dao
interface PrinterDao {

    @Query("select * from PrinterEntity")
    fun findAll(): List<PrinterEntity>?

    @Query("select * from PrinterEntity where printerId = :printerId")
    fun find(printerId: Int): PrinterEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: PrinterEntity): Long

    @Update
    fun update(obj: PrinterEntity)

    /**
     * A printerId with no row deletes nothing.
     */
    @Query("delete from PrinterEntity where printerId = :printerId")
    fun delete(printerId: Int)

}
