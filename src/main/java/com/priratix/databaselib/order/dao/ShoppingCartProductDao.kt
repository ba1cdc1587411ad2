package com.priratix.databaselib.order.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ShoppingCartProductDao {

    /**
     * @return 新增完成的购物车商品ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: ShoppingCartProductEntity): Long

    /**
     * Rewrites the line with the same autoId. A line already deleted is not recreated.
     */
    @Update
    fun update(obj: ShoppingCartProductEntity)

    /**
     * Looks up a line by primary key, returning null when it no longer exists.
     */
    @Query("select * FROM ShoppingCartProductEntity where autoId = :autoId")
    fun find(autoId: Long): ShoppingCartProductEntity?

    /**
     * 根据购物车id和明细id查询
     */
    @Query("select * FROM ShoppingCartProductEntity where shoppingCartId = :shoppingCartId and detailId = :detailId")
    fun findByDetailId(shoppingCartId: Long, detailId: Long): ShoppingCartProductEntity?

    @Query("select * FROM ShoppingCartProductEntity where shoppingCartId = :shoppingCartId")
    fun findAllById(shoppingCartId: Long): List<ShoppingCartProductEntity>?

    /**
     * 删除购物车商品
     */
    @Delete
    fun delete(obj: ShoppingCartProductEntity)

    /**
     * 根据ids查询购物车中该商品是否存在
     */
    @Query("select * FROM ShoppingCartProductEntity where autoId in (:purchasedProductIdList) and productId = :productId")
    fun findProductByIdList(purchasedProductIdList: List<Long>, productId: Long): List<ShoppingCartProductEntity>?

    /**
     * 根据桌号和商品id查询购物车中该商品是否存在
     */
    @Query("select * FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = :tableId) and productId == :productId")
    fun findProductByTableId(tableId: Long, productId: Long): List<ShoppingCartProductEntity>?

    @Query("select * FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = :tableId)")
    fun findAllByTableId(tableId: Long): List<ShoppingCartProductEntity>?

    /**
     * 根据桌号查询购物车中的商品
     */
    @Query("select * FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = :tableId) order by updateTime desc")
    fun findAllByTableIdAsFlow(tableId: Long): Flow<List<ShoppingCartProductEntity>>

    /**
     * The subquery is compared with '=', so if several carts share this scenes value, only the
     * first id SQLite returns is used. If no cart has it, the subquery is NULL and the Flow emits
     * an empty list.
     */
    @Query("select * FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where scenes = :scenes) order by updateTime desc")
    fun findAllBySencesAsFlow(scenes: Int): Flow<List<ShoppingCartProductEntity>>

    /**
     * 删除该桌号购物车中不在ids内的商品
     */
    @Query("DELETE FROM ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = :tableId) and autoId not in (:ids)")
    fun deleteNotExistsProduct(tableId: Long, ids: LongArray)

    /**
     * 批量删除该桌号下的购物车所有商品
     *
     * @param tableId 购物车中桌位ID
     */
    @Query("delete from ShoppingCartProductEntity where shoppingCartId = (select id from ShoppingCartEntity where tableId = :tableId)")
    fun deleteByTableId(tableId: Long)

    /**
     * 批量删除
     */
    @Query("delete from ShoppingCartProductEntity where autoId in (:purchasedProductIdList)")
    fun deleteByIdList(purchasedProductIdList: List<Long>)

    /**
     * The rows come back in no set order, since the query has no ORDER BY. An empty list matches
     * nothing and gives an empty result.
     */
    @Query("select * FROM ShoppingCartProductEntity where autoId in (:purchasedProductIdList)")
    fun findAllByIdList(purchasedProductIdList: List<Long>): List<ShoppingCartProductEntity>?

}
