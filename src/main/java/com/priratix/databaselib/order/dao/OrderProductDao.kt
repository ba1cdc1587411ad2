/*
 * Room access to the product lines of an order, each OrderProductEntity row tied to its order by
 * orderId. List queries show the newest addDate first. Lines with productReturn 0 are the ones not
 * returned. Each list comes as a one-off read or as a Flow that Room re-emits when the table
 * changes.
 */
package com.priratix.databaselib.order.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.order.entity.OrderProductEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OrderProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: OrderProductEntity): Long

    /**
     * Batch form of insert. The returned rowids follow the order of the input list, and REPLACE
     * applies to each row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<OrderProductEntity>): List<Long>

    @Update
    fun update(obj: OrderProductEntity)

    /**
     * Counts every line of the order, returned ones included, so 0 means the order has no product
     * rows at all.
     */
    @Query("select count(*) FROM OrderProductEntity where orderId = :orderId")
    fun checkOrderHasProduct(orderId: Long): Int

    /**
     * 根据订单ID查询
     *
     * @param orderId 订单ID
     * @return 商品列表
     */
    @Query("select * FROM OrderProductEntity where orderId = :orderId order by addDate desc")
    fun findAllByOrderId(orderId: Long): List<OrderProductEntity>?

    @Query("select * FROM OrderProductEntity where orderId = :orderId order by addDate desc")
    fun findAllByOrderIdAsFlow(orderId: Long): Flow<List<OrderProductEntity>>


    /**
     * Returns the lines whose addDate equals the given value exactly, that is, those added in one
     * step with the same timestamp.
     */
    @Query("select * FROM OrderProductEntity where orderId = :orderId and addDate = :addDate")
    fun findBathByOrderId(orderId: Long, addDate: Long): List<OrderProductEntity>?

    @Query("select * FROM OrderProductEntity where orderId = :orderId and detailId = :detailId")
    fun findProductAsDetailId(orderId: Long, detailId: Long): OrderProductEntity?

    @Query("select * FROM OrderProductEntity where detailId = :detailId")
    fun findByDetailId(detailId: Long): OrderProductEntity?


    @Query("select * FROM OrderProductEntity where orderId = :orderId and productReturn = 0 order by addDate desc")
    fun findNotResturnByOrderId(orderId: Long): List<OrderProductEntity>?

    @Query("select * FROM OrderProductEntity where orderId = :orderId and productReturn = 0 order by addDate desc")
    fun findNotResturnByOrderIdAsFlow(orderId: Long): Flow<List<OrderProductEntity>>

    /**
     * Counts only lines with productReturn 0, matching the rows findNotResturnByOrderId lists.
     */
    @Query("select count(*) FROM OrderProductEntity where orderId = :orderId and productReturn = 0")
    fun getNotResturnSizeByOrderId(orderId: Long): Int

    /**
     * 根据订单ID删除当前订单关联所有商品
     *
     * @param orderId 订单ID
     */
    @Query("delete FROM OrderProductEntity where orderId = :orderId")
    fun delete(orderId: Long)

    @Query("delete FROM OrderProductEntity where orderId = :orderId and autoId not in (:ids)")
    fun deleteNotExistsProduct(orderId: Long, ids: LongArray)

}
