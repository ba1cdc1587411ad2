/*
 * Access to rooms holding dining tables: insert with replace, clearing, lookup by id, a row count,
 * and per-room table counts as a list or PagingSource.
 */
package com.priratix.databaselib.store.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.priratix.databaselib.store.combination.RoomWithTableCountComb
import com.priratix.databaselib.store.entity.RoomEntity

@Dao
interface RoomDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: RoomEntity): Long

    @Query("DELETE FROM RoomEntity")
    fun deleteAll()

    @Query("select * from RoomEntity where id = :roomId")
    fun find(roomId: Long): RoomEntity?

    @Query("select count(*) from RoomEntity")
    fun findRoomSize(): Int

    /**
     * Tables are first filtered by state, negative meaning any, then left-joined and grouped per
     * room; count(t.id) skips the null side of an unmatched join, so an empty room reports 0, not
     * 1.
     */
    @Query("SELECT r.id as roomId,r.name as roomName,count(t.id) as tableCount FROM RoomEntity r left join (select * from DiningTableEntity where case when :state >= 0 then useState = :state when :state < 0 then 1 end) t on r.id = t.roomId group by r.id")
    fun findAllRoomWithTableCountAsPage(state: Int): PagingSource<Int, RoomWithTableCountComb>

    @Query("SELECT r.id as roomId,r.name as roomName,count(t.id) as tableCount FROM RoomEntity r left join (select * from DiningTableEntity where case when :state >= 0 then useState = :state when :state < 0 then 1 end) t on r.id = t.roomId group by r.id")
    fun findAllRoomWithTableCount(state: Int): List<RoomWithTableCountComb>?
}
