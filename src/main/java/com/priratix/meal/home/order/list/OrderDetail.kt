/*
 * Holds one order's details as an immutable value: price totals, tax and service rates, payment
 * status and payments, delivery, table and kitchen-print data. The companion object turns the
 * paidStatus text into an integer code.
 */
package com.priratix.meal.home.order.list

import com.priratix.commonbusiness.data.StoreMoney
import com.priratix.commonbusiness.data.SyncOrderCustomer
import com.priratix.commonbusiness.data.SyncOrderSaler

/**
 * As a data class, equality, hashCode and copy cover every constructor field; wipedChange and
 * cookInformed have defaults, so callers may leave them out.
 */
data class OrderDetail(
    val id: Long,
    val customerNumber: Int,
    val customer: SyncOrderCustomer?,
    val dayIndex: Int,
    val orderDateTime: String, // 订单下单时间
    val orderDate: String, // 订单创建时间
    val source: String, // 订单渠道
    val orderNo: String, // 订单号
    val posOrderNo: String, // pos订单号
    val totalNumber: Int, // 商品总数
    // 商品总价
    val totalPrice: Double,
    val totalTaxPrice: Double,
    val totalBasePrice: Double,
    val totalPriceAfterTax: Double,
    // 需付金额（订单总金额）
    val totalPayPrice: Double,
    val taxRate: Double,
    val serviceRate: Double,
    // 订单级别附加费
    val serviceCharge: Double,
    // 抹零
    val wipedChange: Double? = null,
    // 订单支付状态
    val paidStatus: String,
    // 已支付
    val paidPrice: Double,
    val paidVipCard: Double,
    // 配送收货人
    val receiverName: String,
    // 配送收货人电话
    val receiverPhone: String,
    // 配送人员 id
    val shipperId: Long,
    // 配送人员 name
    val shipperName: String,
    // 预约送达时间
    val shippingDate: String,
    // 配送地址
    val shippingAddress: String,
    // 配送备注
    val shippingMemo: String,
    val shippingNo: String,
    // 配送方式分类
    val shippingType: String,
    // 配送费
    val shippingFee: Double,
    // 货币
    val currency: StoreMoney,
    // 收款人
    val saler: SyncOrderSaler,
    // 支付列表
    val paidPrices: List<OrderPayMoney>,
    val payInfos: OrderPayInfo,
    val table: OrderTableInfo,
    // 厨房是否打印完毕
    val cookInformed: Boolean? = false,
    val discount: Double
) {
    companion object {
        /**
         * These strings must match paidStatus exactly, since convertPayState compares them with
         * plain string equality.
         */
        const val PAY_STATE_NOTPAID = "NotPaid"
        const val PAY_STATE_PAID = "Paid"
        const val PAY_STATE_PAYING = "Paying"

        /**
         * Maps "Paid" to 1 and "Paying" to 2. Every other value, including "NotPaid", an empty
         * string or "paid" in lower case, falls through to 0.
         */
        fun convertPayState(paidStatus: String): Int {
            return when (paidStatus) {
                PAY_STATE_PAID -> 1
                PAY_STATE_PAYING -> 2
                else -> 0
            }
        }
    }
}
