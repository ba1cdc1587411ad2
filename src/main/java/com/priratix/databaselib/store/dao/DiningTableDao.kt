/*
 * Room queries over dining tables: insert with replace, update and delete by id, pruning against a
 * kept id list, and lookups filtered by room, name fragment and use state, returned as a list or a
 * PagingSource. A table can also be found by its order id or loaded together with its room.
 */
package com.priratix.databaselib.store.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.priratix.databaselib.store.combination.RoomWithTableComb
import com.priratix.databaselib.store.entity.DiningTableEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DiningTableDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: DiningTableEntity): Long

    @Query("DELETE FROM DiningTableEntity where id = :id")
    fun delete(id: Long)

    @Query("select * from DiningTableEntity where id = :id")
    fun find(id: Long): DiningTableEntity?

    @Update
    fun update(entity: DiningTableEntity)

    @Update
    fun update(vararg entity: DiningTableEntity)

    @Query("DELETE FROM DiningTableEntity")
    fun deleteAll()

    /**
     * Deletes every table whose id is absent from ids, so an empty array matches all rows and
     * clears the table.
     */
    @Query("DELETE FROM DiningTableEntity where id not in (:ids)")
    fun deleteNotExistsTable(ids: LongArray)

    @Query("select * from DiningTableEntity")
    fun findAll(): List<DiningTableEntity>?

    @Query("select * from DiningTableEntity where useState != 0 and id != -1")
    fun findNotIdleTable(): List<DiningTableEntity>?

    @Query("select * from DiningTableEntity where case when :tableState >= 0 then useState = :tableState when :tableState < 0 then 1 end and roomId = :roomId and name like '%' || :keyword || '%' ")
    fun findAllTableByParamsAsPaging(roomId: Long, keyword: String, tableState: Int): PagingSource<Int, DiningTableEntity>

    /**
     * A negative tableState turns the state filter into 1, matching any state, while zero or above
     * must equal useState; for example, tableState -1, roomId 3 and keyword "A" return every table
     * in room 3 whose name contains A.
     */
    @Query("select * from DiningTableEntity where case when :tableState >= 0 then useState = :tableState when :tableState < 0 then 1 end and roomId = :roomId and name like '%' || :keyword || '%' ")
    fun findAllTableByParams(roomId: Long, keyword: String, tableState: Int): List<DiningTableEntity>?

    @Query("select * from DiningTableEntity where id >= 0")
    fun findAllAsFlow(): Flow<List<DiningTableEntity>>

    @Query("select * from DiningTableEntity where orderId = :orderId")
    fun findTableByOrderId(orderId: Long): DiningTableEntity?

    @Transaction
    @Query("select * FROM DiningTableEntity where id = :tableId")
    fun findRoomAndTable(tableId: Long): RoomWithTableComb?
}
