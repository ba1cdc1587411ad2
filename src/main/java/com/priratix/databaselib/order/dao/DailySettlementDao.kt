/*
 * Room data access for daily settlement rows, keyed by a date string and an operatorId. Rows are
 * written whole by insert or update. They are read back as the full entity, as a price-only
 * projection into DailySettlementPrice, or as totals across every operator for one date. The
 * collect variants sum all rows for the date. The other variants pick one operator's row.
 */
package com.priratix.databaselib.order.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.priratix.databaselib.data.DailySettlementPrice
import com.priratix.databaselib.order.entity.DailySettlementEntity

@Dao
interface DailySettlementDao {

    /**
     * REPLACE means a row with an existing primary key is deleted and this one is written in its
     * place. The returned Long is the rowid of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: DailySettlementEntity): Long

    @Update
    fun update(obj: DailySettlementEntity)

    /**
     * When userId is above 0, the CASE keeps only that operator's row. When userId is 0 or below,
     * the CASE becomes 1, so every row for the date matches and Room returns the first one it
     * reads rather than a total. Use findCollectOnlyPrice when a sum is needed.
     */
    @Query("select orderPayable,orderReceipts,orderPrice,totalPrice,orderTaxPrice,orderServerCharge,orderWipedZero,orderNumber,payCash,payCredit,payDebit,payWXPay,payAlipay,payVoucher,payVipCard,payPix,moneyName,moneyHead,moneyDecimals from DailySettlementEntity where case when :userId > 0 then operatorId = :userId when :userId <= 0 then 1 end and date = :date")
    fun findOnlyPrice(date: String, userId: Long): DailySettlementPrice?

    @Query("select sum(orderPayable) as orderPayable, sum(orderReceipts) as orderReceipts, sum(orderPrice) as orderPrice, sum(totalPrice) as totalPrice, sum(orderTaxPrice) as orderTaxPrice, sum(orderServerCharge) as orderServerCharge, sum(orderWipedZero) as orderWipedZero, sum(orderNumber) as orderNumber, sum(payCash) as payCash, sum(payCredit) as payCredit, sum(payDebit) as payDebit, sum(payWXPay) as payWXPay, sum(payAlipay) as payAlipay, sum(payVoucher) as payVoucher, sum(payVipCard) as payVipCard, sum(payPix) as payPix, moneyName, moneyHead,moneyDecimals from DailySettlementEntity where date = :date")
    fun findCollectOnlyPrice(date: String): DailySettlementPrice?

    @Query("select * from DailySettlementEntity where operatorId = :userId and date = :date")
    fun findDailySettlement(date: String, userId: Long): DailySettlementEntity?

    @Query("select orderNumber from DailySettlementEntity where operatorId = :userId and date = :date")
    fun findOrderNumber(date: String, userId: Long): Int?

    @Query("select sum(orderNumber) from DailySettlementEntity where date = :date")
    fun findOrderNumberCollect(date: String): Int?

}
