/*
 * Room row for one currency slot, holding its code, exchange rate, decimal places and
 * main-currency flag.
 */
package com.priratix.databaselib.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The primary key is type, not id, so at most one row can exist per type value; id is an ordinary
 * column.
 */
@Entity(indices = [Index(value = ["id"])])
data class MoneyEntity(
    var id: Long,
    @PrimaryKey(autoGenerate = false) val type: Int,//类型
    var index: Int = 0,
    var name: String,//名称
    var code: String,//code
    var exchangeRate: Double,//汇率
    var decimals: Int,//小数点
    @ColumnInfo(defaultValue = "false") var head: Boolean//是否主币
) {
    /**
     * Values for type: slot 0 is cost, and slots 1 to 3 are currencies.
     */
    companion object {
        const val TYPE_COST = 0
        const val TYPE_CURRENCY_1 = 1
        const val TYPE_CURRENCY_2 = 2
        const val TYPE_CURRENCY_3 = 3

        const val CODE_USD = "USD"
        const val CODE_CNY = "CNY"
        const val CODE_HUF = "HUF"
        const val CODE_EUR = "EUR"
        const val CODE_PLN = "PLN"
        const val CODE_CLP = "CLP"
        const val CODE_AED = "AED"
        const val CODE_ARS = "ARS"
        const val CODE_RON = "RON"

        /**
         * Default values for decimals, exchangeRate and head; the constructor does not apply them
         * itself.
         */
        const val DEF_DECIMALS = 2
        const val DEF_EXCHANGERATE = 1.0
        const val DEF_HEAD = false

    }
}
