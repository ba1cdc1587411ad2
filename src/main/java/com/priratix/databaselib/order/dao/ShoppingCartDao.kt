/*
 * Room access to shopping carts. Each ShoppingCartEntity is found by its id, by its tableId, by a
 * scenes value or by an onlineOrderId. Single-result lookups return null when nothing matches. The
 * Flow forms emit a list that Room re-emits whenever the table changes, and that list is empty
 * when no cart matches.
 */
package com.priratix.databaselib.order.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ShoppingCartDao {

    /**
     * REPLACE rewrites a cart with an existing primary key and returns its rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: ShoppingCartEntity): Long

    @Update
    fun update(obj: ShoppingCartEntity)

    /**
     * 通过桌位Id查询购物车
     *
     * @param tableId 桌位ID
     */
    @Query("select * from ShoppingCartEntity where tableId = :tableId")
    fun findByTableId(tableId: Long): ShoppingCartEntity?

    /**
     * 通过场景查询购物车
     *
     * @param scenes 场景
     */
    @Query("select * from ShoppingCartEntity where scenes = :scenes")
    fun findByScenes(scenes: Int): ShoppingCartEntity?

    /**
     * 通过场景查询购物车
     *
     * @param scenes 场景
     */
    @Query("select * from ShoppingCartEntity where scenes = :scenes")
    fun findByScenesAsFlow(scenes: Int): Flow<List<ShoppingCartEntity>>

    /**
     * The Flow form of findByTableId. Callers get an empty list rather than null when the table
     * has no cart.
     */
    @Query("select * from ShoppingCartEntity where tableId = :tableId")
    fun findByTableIdAsFlow(tableId: Long): Flow<List<ShoppingCartEntity>>

    /**
     * 根据购物车id查询
     */
    @Query("select * from ShoppingCartEntity where id = :id")
    @Suppress("INAPPLICABLE_JVM_NAME") // the merged impl also serves ShoppingCartProductDao.find(Long)
    @JvmName("findCart")
    fun find(id: Long): ShoppingCartEntity?

    /**
     * 删除指定桌位的购物车
     */
    @Query("delete from ShoppingCartEntity where tableId = :tableId")
    fun deleteByTableId(tableId: Long)

    /**
     * 删除购物车
     */
    @Query("delete from ShoppingCartEntity where id = :id")
    fun delete(id: Long)

    /**
     * Looks up the cart tied to an online order, giving null when no cart carries that
     * onlineOrderId.
     */
    @Query("select * from ShoppingCartEntity where onlineOrderId = :onlineOrderId")
    fun findByOnlineOrderId(onlineOrderId: Long): ShoppingCartEntity?

}
