/*
 * Room access to OrderEntity rows. Orders are saved whole, then looked up by id, local orderNo,
 * online order number or online order id, listed for upload, paged for display or searched. Most
 * list and count queries leave out rows with id -1. orderState 0 marks an unpaid order, which is
 * what deleteUnpaidByOrderId and findTakeAwayOrder require. orderState 1 with isSync other than 1
 * marks a paid order still waiting to be uploaded, and findNotUploadOrderSize counts the same rows
 * that findNotUploadOrderList returns up to limit of. The offline search methods match one column
 * chosen by type 0 to 4, so any other type makes the CASE NULL and returns no rows. They treat
 * page as a row offset, not a page number.
 */
package com.priratix.databaselib.order.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.order.entity.OrderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OrderDao {

    /**
     * REPLACE rewrites an order whose primary key already exists instead of failing. The result is
     * the rowid of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: OrderEntity): Long

    /**
     * Rewrites the row with the same primary key. An order not yet in the table is not inserted.
     */
    @Update
    fun update(obj: OrderEntity)

    /**
     * 通过订单ID查询订单
     *
     * @param id 订单ID
     * @return 订单
     */
    @Query("select * from OrderEntity where id = :id")
    fun find(id: Long): OrderEntity?

    @Query("select * from OrderEntity where id = :orderId")
    fun findAllAsFlow(orderId: Long): Flow<List<OrderEntity>>

    /**
     * Exact match on the local order number. If several rows share it, Room returns the first one
     * the query reads.
     */
    @Query("select * from OrderEntity where orderNo = :orderNo")
    fun findByOrderNo(orderNo: String): OrderEntity?

    /**
     * 本地订单号为空时按在线订单号查询，否则按本地订单号查询
     */
    @Query("select * from OrderEntity where case when :localOrderNo = '' then onlineOrderNO = :remoteOrderNo else orderNo = :localOrderNo end")
    fun findByOrderNo(localOrderNo: String, remoteOrderNo: String): OrderEntity?

    /**
     * 通过在线订单动态ID查找本地订单
     *
     * @param onlineOrderId 在线订单动态ID
     * @return 本地订单
     */
    @Query("select * from OrderEntity where onlineOrderId = :onlineOrderId")
    fun findByOnlineOrderId(onlineOrderId: Long): OrderEntity?

    /**
     * 删除指定的未支付订单
     *
     * @param orderId 订单ID
     */
    @Query("delete from OrderEntity where id = :orderId and orderState = 0")
    fun deleteUnpaidByOrderId(orderId: Long)


    /**
     * 获取外卖订单
     */
    @Query("select * from OrderEntity where tableId = -1 and orderState = 0")
    fun findTakeAwayOrder(): OrderEntity?

    @Query("select * from OrderEntity where id != -1 and orderState = 1 and isSync != 1 limit :limit")
    fun findNotUploadOrderList(limit: Int): List<OrderEntity>?

    @Query("select count(*) from OrderEntity where id != -1 and orderState = 1 and isSync != 1")
    fun findNotUploadOrderSize(): Int

    /**
     * 查询指定支付日期下本地创建且未上报的订单
     *
     * @param userId 当前收银员ID（小于等于0时不限收银员）
     * @param date 支付日期
     * @return 所有未上报订单
     */
    @Query("select * from OrderEntity where case when :userId > 0 then userId = :userId when :userId <= 0 then 1 end and id != -1 and orderState = 1 and isLocalCreate = 1 and isSync != 1 and payDateStr = :date")
    fun findNotUploadOrderListByDate(userId: Long, date: String): List<OrderEntity>?

    @Query("select * from OrderEntity where id != -1 order by createDate desc")
    fun findOrderListAsPaging(): PagingSource<Int, OrderEntity>

    /**
     * 按在线订单号中的数字部分倒序查询在线订单
     */
    @Query("select * from OrderEntity where onlineOrderId in (:onlineOrderIds) order by CAST(SUBSTR(onlineOrderNO, INSTR(onlineOrderNO, 'O') + 1, INSTR(onlineOrderNO, '-') - 1) AS INTEGER) desc, CAST(SUBSTR(onlineOrderNO, INSTR(onlineOrderNO, '-') + 1) AS INTEGER) desc")
    fun findAllBySearchOnlineOrder(onlineOrderIds: LongArray): List<OrderEntity>?





    /**
     * 按搜索类型（0-4）、关键字和时间范围分页查询未删除订单，已支付订单受显示时长限制
     */
    @Query("select * from OrderEntity where id != -1 and isDelete = 0 and case when :orderDisplayMillis = 0 then 1 when orderState = 1 then abs(:currentMillis - createDate) <= :orderDisplayMillis else 1 end and createDate > :startTime and case when :endTime > 0 then createDate <= :endTime else 1 end and case when :type = 0 then orderNo like '%' || :keyword || '%' or onlineOrderNO like '%' || :keyword || '%' when :type = 1 then userName like '%' || :keyword || '%' when :type = 2 then customerName like '%' || :keyword || '%' when :type = 3 then (id in (SELECT orderId FROM OrderProductEntity where productNumber like '%' || :keyword || '%')) when :type = 4 then shippingMemo like '%' || :keyword || '%' end order by createDate desc limit :limit offset :page")
    fun findAllBySearchOfflineOrderNew(type: Int, keyword: String, startTime: Long, endTime: Long, page: Int, limit: Int, currentMillis: Long, orderDisplayMillis: Long): List<OrderEntity>?


    @Query("select * from OrderEntity where id != -1 and createDate > :startTime and case when :endTime > 0 then createDate <= :endTime else 1 end and case when :type = 0 then orderNo like '%' || :keyword || '%' when :type = 1 then userName like '%' || :keyword || '%' when :type = 2 then customerName like '%' || :keyword || '%' when :type = 3 then (id in (SELECT orderId FROM OrderProductEntity where productNumber like '%' || :keyword || '%')) when :type = 4 then shippingMemo like '%' || :keyword || '%' end order by createDate desc limit :limit offset :page")
    fun findAllBySearchOfflineOrder(type: Int, keyword: String, startTime: Long, endTime: Long, page: Int, limit: Int): List<OrderEntity>?


    @Query("select count(*) from OrderEntity where id != -1")
    fun findPageSizeBySearch(): Int

    /**
     * Takes the highest todayIndex among orders created at or after todayStartTime. For example,
     * indexes 3, 7 and 5 since that time give 7. With no such order, the non-null Int return makes
     * Room yield 0.
     */
    @Query("select todayIndex from OrderEntity where createDate >= :todayStartTime order by todayIndex desc limit 1 offset 0")
    fun findTodayLastIndex(todayStartTime: Long): Int

}
