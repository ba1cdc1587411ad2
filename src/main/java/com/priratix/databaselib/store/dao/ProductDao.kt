/*
 * Product access: insert with replace, update by key, lookup by id or all, and searches joining
 * each product to the money row sharing its moneyType.
 */
package com.priratix.databaselib.store.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.store.combination.ProductWithMoneyComb
import com.priratix.databaselib.store.entity.ProductEntity

/**
 * Both searches share one filter: a categoryId above 0 must match exactly, 0 or less allows any
 * category, and keyword may appear anywhere in the name. The paged one skips offset rows and
 * returns at most pageSize, so the third page of 20 uses offset 40. The join is a left join, so
 * products without a money row still appear with null money columns.
 */
@Dao
interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: ProductEntity): Long

    /**
     * Returns the count of rows changed, so 0 means no product had that key.
     */
    @Update
    fun update(obj: ProductEntity): Int

    @Query("select * from ProductEntity where id = :id")
    fun find(id: Long): ProductEntity?

    @Query("select * from ProductEntity")
    fun findAll(): List<ProductEntity>?

    @Query("select p.id as productId,p.name as productName, p.categoryId as categoryId, p.productNumber as productNumber, p.price1 as productPrice, p.imageUrl as imageUrl, p.labelArr as labelArr, m.id as moneyId, m.name as moneyName, m.head as moneyHead, m.decimals as moneyDecimals, p.taxRate as taxRate, p.kitchenPrinterId as kitchenPrinterId from ProductEntity p left join MoneyEntity m on p.moneyType = m.type where case when :categoryId > 0 then p.categoryId = :categoryId when :categoryId <= 0 then 1 end and p.name like '%' || :keyword || '%' limit :pageSize offset :offset")
    fun findProductByParams(categoryId: Long, keyword: String, offset: Int, pageSize: Int): List<ProductWithMoneyComb>?

    @Query("select p.id as productId,p.name as productName, p.categoryId as categoryId, p.productNumber as productNumber, p.price1 as productPrice, p.imageUrl as imageUrl, p.labelArr as labelArr, m.id as moneyId, m.name as moneyName, m.head as moneyHead, m.decimals as moneyDecimals, p.taxRate as taxRate, p.kitchenPrinterId as kitchenPrinterId from ProductEntity p left join MoneyEntity m on p.moneyType = m.type where case when :categoryId > 0 then p.categoryId = :categoryId when :categoryId <= 0 then 1 end and p.name like '%' || :keyword || '%' ")
    fun findAllProductByParams(categoryId: Long, keyword: String): List<ProductWithMoneyComb>?
}
