/*
 * Room entity that records each payment made against an order, so one order can have several rows,
 * such as part cash and part card. Its foreign key ties orderId to an OrderEntity id, so deleting
 * or re-keying that order deletes or updates its payments.
 */
package com.priratix.databaselib.order.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Description: 订单支付流水（一个订单可存在多种支付方式）
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = OrderEntity::class,
        parentColumns = ["id"],
        childColumns = ["orderId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index("autoId"), Index("orderId")]
)
/**
 * autoId defaults to 0, so Room assigns a new key on insert. The Kotlin defaults for moneyDecimals
 * and payBalancePrice match their column defaults.
 */
data class OrderPayEntity(
    @PrimaryKey(autoGenerate = true) var autoId: Long = 0,//自增主键
    val orderId: Long,//订单ID
    val payType: Int,//支付方式（现金：0、信用卡：1、储蓄卡：2、会员卡：3、微信：4、支付宝：5、优惠券：6、巴西即时转账：7、积分：8、支票转账：9、银行转账：10、全免:1001）
    var moneyName: String,//币名
    var moneyHead: Boolean,//币名是否显示在币种前面
    var moneyExchangeRate: Double,//与本位币的兑换汇率
    @ColumnInfo(defaultValue = "2") var moneyDecimals: Int = 2,//小数点位数
    var payPrice: Double,//支付金额
    @ColumnInfo(defaultValue = "0.0") var payBalancePrice: Double = 0.0,//找零金额
    @ColumnInfo(defaultValue = "") var payName: String,//支付方式名称

) {
    /**
     * Values stored in payType: 0 to 10 run in sequence, while full waiver uses 1001.
     */
    companion object {
        const val TYPE_CASH = 0//现金
        const val TYPE_CREDIT = 1//信用卡
        const val TYPE_DEBIT = 2//借记卡
        const val TYPE_VIP_CARD = 3//VIP卡
        const val TYPE_WX_PAY = 4//微信
        const val TYPE_ALI_PAY = 5//支付宝
        const val TYPE_VOUCHER = 6//优惠券
        const val TYPE_PIX = 7//巴西即时转账
        const val TYPE_POINT = 8//积分
        const val TYPE_CHECK_TRANSFER = 9//支票转账
        const val TYPE_BANK_TRANSFER = 10//银行转账
        const val TYPE_WIPED_ZERO = 1001//全免
    }
}
