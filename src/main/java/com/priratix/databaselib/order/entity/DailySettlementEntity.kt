/*
 * Defines a Room table in which each row records settlement totals for one date string, operator
 * id and POS id. The row holds order amounts (payable, receipts, price, tax, service charge,
 * wiped-zero), one currency's id, name, exchange rate and decimal places, an order count, amounts
 * split by payment method, and a sync flag.
 */
package com.priratix.databaselib.order.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 tells Room to assign a new key on insert. Each defaultValue sets
 * only the SQL column default, which is used when rows lack that column, such as during
 * migrations. Kotlin callers must still pass every field that has no constructor default.
 */
@Entity(indices = [Index(value = ["id"])])
data class DailySettlementEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(defaultValue = "0")
    val operatorId: Long,
    @ColumnInfo(defaultValue = "0")
    val createDate: Long,
    @ColumnInfo(defaultValue = "")
    val date: String,
    @ColumnInfo(defaultValue = "0")
    val posId: Int,
    @ColumnInfo(defaultValue = "0.0")
    var orderPayable: Double,
    @ColumnInfo(defaultValue = "0.0")
    var orderReceipts: Double,
    @ColumnInfo(defaultValue = "0.0")
    var orderPrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var totalPrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var orderTaxPrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var orderServerCharge: Double,
    @ColumnInfo(defaultValue = "0.0")
    var orderServerChargePrice: Double,
    @ColumnInfo(defaultValue = "0.0")
    var orderWipedZero: Double,
    @ColumnInfo(defaultValue = "0")
    var moneyId: Long,
    @ColumnInfo(defaultValue = "")
    var moneyName: String,
    @ColumnInfo(defaultValue = "false")
    var moneyHead: Boolean,
    @ColumnInfo(defaultValue = "0.0")
    var moneyExchangeRate: Double,
    @ColumnInfo(defaultValue = "2")
    var moneyDecimals: Int = 2,
    @ColumnInfo(defaultValue = "0")
    var orderNumber: Int,
    @ColumnInfo(defaultValue = "0.0")
    var payCash:Double,
    @ColumnInfo(defaultValue = "0.0")
    var payCredit:Double,
    @ColumnInfo(defaultValue = "0.0")
    var payDebit:Double,
    @ColumnInfo(defaultValue = "0.0")
    var payWXPay:Double,
    @ColumnInfo(defaultValue = "0.0")
    var payAlipay:Double,
    @ColumnInfo(defaultValue = "0.0")
    var payVoucher:Double,
    @ColumnInfo(defaultValue = "0.0")
    var payVipCard:Double,
    @ColumnInfo(defaultValue = "0.0")
    var payPix:Double,
    @ColumnInfo(defaultValue = "0.0")
    var payPoint:Double,
    @ColumnInfo(defaultValue = "false")
    var isSync :Boolean = false,
    @Deprecated("\u5e9f\u5f03")
    @ColumnInfo(defaultValue = "")
    val orderNo : String = "",
)
