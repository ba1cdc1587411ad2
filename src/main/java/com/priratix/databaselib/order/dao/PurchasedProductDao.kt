/*
 * Room access to PurchasedProductEntity cart lines, addressed by autoId. Lines are read or deleted
 * one at a time or by a list of ids, optionally narrowed to one productId.
 */
package com.priratix.databaselib.order.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.order.entity.PurchasedProductEntity

/**
 * Marked deprecated in favour of ShoppingCartProductDao, which has the same id-list lookup and
 * delete queries for ShoppingCartProductEntity.
 */
@Deprecated("废弃，使用：ShoppingCartProductDao")
@Dao
interface PurchasedProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: PurchasedProductEntity): Long

    @Update
    fun update(obj: PurchasedProductEntity)

    /**
     * Returns only rows whose autoId appears in the list, skipping ids with no row. The result is
     * not in list order, since the query has no ORDER BY.
     */
    @Query("select * FROM PurchasedProductEntity where autoId in (:purchasedProductIdList)")
    fun findAllByIdList(purchasedProductIdList: List<Long>): List<PurchasedProductEntity>?

    /**
     * 根据ids查询购物车中该商品是否存在
     */
    @Query("select * FROM PurchasedProductEntity where autoId in (:purchasedProductIdList) and productId = :productId")
    fun findProductByIdList(purchasedProductIdList: List<Long>, productId: Long): List<PurchasedProductEntity>?

    @Query("select * FROM PurchasedProductEntity where autoId = :autoId")
    fun find(autoId: Long): PurchasedProductEntity?

    /**
     * 删除购物车商品
     */
    @Delete
    fun delete(obj: PurchasedProductEntity)

    /**
     * 批量删除
     */
    @Query("delete from PurchasedProductEntity where autoId in (:purchasedProductIdList)")
    fun deleteByIdList(purchasedProductIdList: List<Long>)
}
