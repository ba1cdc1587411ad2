/*
 * Room access to the payment records of orders. Each OrderPayEntity row ties an orderId to a
 * payType, so one order can hold several rows, listed together or picked singly by payType.
 */
package com.priratix.databaselib.order.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.order.entity.OrderPayEntity

@Dao
interface OrderPayDao {

    /**
     * REPLACE overwrites a row with the same primary key and returns its rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: OrderPayEntity): Long

    @Update
    fun update(obj: OrderPayEntity)

    /**
     * 根据订单ID查询该订单的支付方式列表
     *
     * @param orderId 订单ID
     */
    @Query("select * FROM OrderPayEntity where orderId = :orderId")
    fun findOrderPayListByOrderId(orderId: Long): List<OrderPayEntity>?

    /**
     * 根据订单ID和支付方式查询
     *
     * @param orderId 订单ID
     * @param payType 支付方式
     */
    @Query("select * FROM OrderPayEntity where orderId = :orderId and payType = :payType")
    fun findByPayType(orderId: Long, payType: Int): OrderPayEntity?

}
